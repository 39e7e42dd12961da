/*
 * Stores a HistoryFile session through the client service's history DAO, running the insert on
 * Dispatchers.IO through a fresh cleaner built from the same service and session.
 */
package app.filetransfer.net

import app.filemanager.model.HistoryFile
import com.telrilio.filetransfer.service.ClientService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClientHistoryCleaner(private val service: ClientService, private val session: HistoryFile) {
    suspend fun cleanInBackground() = withContext(Dispatchers.IO) {
        val cleaner = ClientHistoryCleaner(service, session)
        cleaner.clean()
    }

    private suspend fun clean() {
        service.historyDao.insertNewFileDetails(session)
    }
}
