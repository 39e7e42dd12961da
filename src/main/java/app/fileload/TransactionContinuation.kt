/*
 * Runs a check inside an IMMEDIATE Room transaction and returns its result as a set. It returns an
 * empty set when a transaction is already open on the connection or when SQLite raises
 * SQLException.
 */
package app.fileload

import android.database.SQLException
import androidx.room.TransactionScope
import androidx.room.Transactor
import app.fileload.w0_2

class TransactionContinuation(private val tracker: w0_2) {

    suspend fun checkInvalidatedTables(scope: TransactionScope<*>): Any? = tracker.a(scope)

    suspend fun refreshInvalidatedTables(transactor: Transactor): Set<*> {
        // Nothing is checked while a transaction is already open on this connection
        if (transactor.inTransaction()) {
            return emptySet<Any>()
        }
        return try {
            // The result is cast to Set, so a non-set result throws ClassCastException instead of
            // being swallowed.
            transactor.withTransaction(Transactor.SQLiteTransactionType.IMMEDIATE) {
                checkInvalidatedTables(this)
            } as Set<*>
        } catch (exc: SQLException) {
            emptySet<Any>()
        }
    }
}
