package app.paging

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine block as a class: the launch helpers (fk.k.n, CoroutineBuilders.launch) take the
 * block as a Function2 of the scope and the continuation, which is what a suspend lambda is at
 * run time; [run] is the block's body.
 */
abstract class TaskBlock : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    abstract suspend fun run(scope: CoroutineScope)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { run(scope) }
        return (block as Function1<Continuation<Unit>, Any?>).invoke(completion)
    }
}
