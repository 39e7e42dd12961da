package flow

import kotlinx.coroutines.flow.MutableStateFlow

/** Stands for kotlinx.coroutines' MutableStateFlow (StateFlowImpl) under the name the callers use. */
class MutableStateFlowHolder(initialValue: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initialValue)
