package app.fileload

import androidx.room.TransactionElement
import kotlinx.coroutines.CoroutineScope
import n2.z_2

// Room transaction helpers R8 merged into FileLoadContinuation; nothing in the app calls them, so
// they are kept here, out of the build.
class FileLoadLeftovers {

    /**
     * Throws IllegalStateException unless the scope's context carries a TransactionElement, so the
     * block only ever runs inside a Room transaction.
     */
    suspend fun runTransactionBlock(scope: CoroutineScope, block: suspend () -> Any?): Any? {
        // The block may only run inside a transaction's coroutine context
        if (scope.coroutineContext[TransactionElement] == null) {
            throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
        }
        return block()
    }

    suspend fun invokeWithConnection(block: suspend (z_2) -> Any?, connection: z_2): Any? = block(connection)

    suspend fun <T> invokeWithValue(block: suspend (T) -> Any?, value: T): Any? = block(value)

}
