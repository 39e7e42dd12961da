package dao

import androidx.paging.PagingSource
import app.filemanager.model.HistoryFile

/**
 * The Room DAO of the history_file table (also named app.history.HistoryDao); its implementation
 * is com.telrilio.filetransfer.room.HistoryDao_Impl.
 */
interface HistoryDao {
    /** Inserts the row, or replaces the row with the same non-zero id. */
    suspend fun insert(historyFile: HistoryFile)

    /** The rows of one direction, cancelled transfers left out, newest first, page by page. */
    fun loadHistory(isReceiver: Boolean): PagingSource<Int, HistoryFile>

    /** Number of non-cancelled transfers of one direction. */
    suspend fun countHistory(isReceiver: Boolean): Int?

    /** Total size of the non-cancelled transfers of one direction; null when there are none. */
    suspend fun sumHistorySize(isReceiver: Boolean): Long?
}
