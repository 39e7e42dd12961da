package viewmodel

import app.paging.TaskBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Takes the bytes moved so far from the service and updates the totals, percent and time left. */
class UpdateTotalSizeTask(
    private val model: ConnectDataViewModel,
    private val size: Long,
    completion: Continuation<*>?
) : TaskBlock() {
    override suspend fun run(scope: CoroutineScope) {
        model.updateTransferred(size)
    }
}
