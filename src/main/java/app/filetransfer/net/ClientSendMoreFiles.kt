/*
 * Starts another send of the client's files unless one is already running, with the check and the
 * send done on Dispatchers.IO.
 */
package app.filetransfer.net

import android.util.Log
import com.telrilio.filetransfer.service.ClientService
import crash.CrashReporter
import kotlinx.coroutines.Dispatchers
import logging.Logger2
import kotlinx.coroutines.withContext

class ClientSendMoreFiles(private val service: ClientService, private val flag: Boolean) {
    suspend fun sendMoreFilesSafely() {
        try {
            withContext(Dispatchers.IO) {
                val client = ClientSendMoreFiles(service, flag)
                client.sendMoreFiles()
            }
        } catch (e: Exception) {
            CrashReporter.get().record(e)
            withContext(Dispatchers.Main) {
                ClientService.resetConnection()
            }
            service.isConnectionLost()
        }
    }

    private suspend fun sendMoreFiles() {
        Logger2.tag("ClientService")
        service.sending.get()
        Logger2.log()
        // When the sending flag is already true, the user is notified on the main thread and
        // nothing new is sent; otherwise sendFiles runs with this flag.
        if (service.sending.get()) {
            withContext(Dispatchers.Main) {
                service.notifySendingInProgress()
            }
            return
        } else {
            Log.d("ClientService", "sendMoreFiles: " + service.sending)
        }
        ClientService.sendFiles(service, flag)
    }
}
