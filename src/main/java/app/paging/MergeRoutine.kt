/*
 * Implements a suspending lambda as a hand-built state machine. It locks the registration's mutex,
 * builds a flow from the pool's prepend signals (mode 0, MergeInner gets 1) or append signals (any
 * other mode, MergeInner gets 0), and releases the lock. It then collects that flow into the
 * source under the matching LoadType. step records where to resume: 0 on first entry, 1 after
 * suspending on the lock, and 2 after suspending in collection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.paging

import app.coroutines.CoroutineDispatcherRef
import app.flow.FlowUtilsKt
import com.google.android.gms.internal.ads.gi1
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class MergeRoutine(
    val source: LoadStatesSource,
    completion: Continuation<Any?>?,
    val mode: Int
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Values other than 0, 1 and 2 resume into the IllegalStateException branch.
     */
    var step = 0

    // Values held across the first suspension point.
    var pending: RegistrationHolder? = null
    var lock: CoroutineDispatcherRef? = null
    var collector: LoadStatesSource? = null

    /**
     * Each invocation gets a fresh instance carrying the same source and mode, so step and the
     * saved fields are never shared between runs.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        MergeRoutine(source, completion as Continuation<Any?>, mode)

    /**
     * Starts the fresh instance with a successful Unit result, which runs the step 0 path.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (create(scope, completion) as MergeRoutine).merge(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? = merge(result)

    private fun merge(result: Result<Any?>): Any? {
        val pendingMark = COROUTINE_SUSPENDED

        when (step) {
            0 -> {
                result.throwOnFailure()
                val owner = source
                val registration = owner.holder
                val dispatcherRef = registration.mutex

                // These are saved and step set to 1 before acquiring, because if acquire suspends,
                // step 1 must find them when resumed.
                pending = registration
                lock = dispatcherRef
                collector = owner
                step = 1

                if (dispatcherRef.acquire(this) == pendingMark) return pendingMark

                val flow: gi1
                try {
                    val merged = registration.pool.let { pool ->
                        FlowUtilsKt.flowFrom(if (mode == 0) pool.prependSignals else pool.appendSignals)
                    }
                    flow = gi1(
                        merged,
                        MergeInner(registration.pool, null, if (mode == 0) 1 else 0)
                    )
                } finally {
                    // The lock is released in finally, so a failure while building the flow still
                    // frees it.
                    dispatcherRef.release(null)
                }

                // The saved references are cleared once the lock is released, since only the step
                // 1 path needs them.
                pending = null
                lock = null
                collector = null
                step = 2

                val direction = if (mode == 0) LoadType.PREPEND else LoadType.APPEND
                if (LoadStatesSource.collectFrom(owner, flow, direction, this) == pendingMark) {
                    return pendingMark
                }
                return Unit
            }

            // Repeats the post-lock part of step 0 using the saved fields. The forced non-null
            // reads hold because step 0 filled them before setting step 1.
            1 -> {
                result.throwOnFailure()
                val owner = collector!!
                val dispatcherRef = lock!!
                val registration = pending!!

                val flow: gi1
                try {
                    flow = gi1(
                        run {
                            val pool = registration.pool
                            FlowUtilsKt.flowFrom(if (mode == 0) pool.prependSignals else pool.appendSignals)
                        },
                        MergeInner(registration.pool, null, if (mode == 0) 1 else 0)
                    )
                } finally {
                    dispatcherRef.release(null)
                }

                pending = null
                lock = null
                collector = null
                step = 2

                val direction = when (mode) {
                    0 -> LoadType.PREPEND
                    else -> LoadType.APPEND
                }
                if (LoadStatesSource.collectFrom(owner, flow, direction, this) == pendingMark) {
                    return pendingMark
                }
                return Unit
            }

            // Collection resumed after suspending, so the only work left is to rethrow any
            // failure.
            2 -> {
                result.throwOnFailure()
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
