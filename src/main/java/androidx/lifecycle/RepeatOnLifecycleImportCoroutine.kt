/*
 * Keeps an observer registered while the caller suspends, then cancels any stored job and
 * unregisters the observer however the suspension ends.
 */
package androidx.lifecycle

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import app.paging.SuspendActions

suspend fun LifecycleRegistry.repeatOnLifecycle(
    scope: CoroutineScope,
      actions: SuspendActions
) {
    // A destroyed registry returns at once, adding no observer.
    if (currentState === Lifecycle.State.DESTROYED) return
    // Shared with the observer, which stores the job it launches here
    val launchedJob = Ref.ObjectRef<Job?>();
    // Kept outside the block so finally can reach it; null if addObserver was never reached.
    val observerHolder = Ref.ObjectRef<z_2?>();
    try {
        suspendCancellableCoroutine<Unit> { cancellableContinuation ->

              val mutex = Mutex()
              val observer = u0_2(
                  Lifecycle.Event.ON_START,
                  launchedJob,
                  scope,
                  Lifecycle.Event.ON_STOP, cancellableContinuation, mutex, actions
              )
            observerHolder.element = observer; addObserver(observer)

        }
    } finally {
        // Runs on resume, cancellation or failure alike.
        launchedJob.element?.cancel()
        observerHolder.element?.let {
            removeObserver(it)
        }
    }
}
