/*
 * Stores a HistoryFile session through the server service's history DAO, running the insert on
 * Dispatchers.IO through a fresh cleaner built from the same service and session.
 */
package app.filetransfer.net

import app.filemanager.model.HistoryFile
import com.telrilio.filetransfer.service.ServerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServerHistoryCleaner(private val service: ServerService, private val session: HistoryFile) {

    suspend fun cleanInBackground() = withContext(Dispatchers.IO) {
        val cleaner = ServerHistoryCleaner(service, session)
        cleaner.clean()
    }

    private suspend fun clean() {
        service.historyDao.insertNewFileDetails(session)
    }
}
