/*
 * Starts another send from the server side unless a transfer is already running. The check and the
 * send run on Dispatchers.IO, and any failure tears the connection down.
 */
package app.filetransfer.net

import android.util.Log
import com.telrilio.filetransfer.service.ServerService
import crash.CrashReporter
import kotlinx.coroutines.Dispatchers
import logging.Logger2
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ServerSendMoreFiles(private val service: ServerService, private val flag: Boolean) {

    suspend fun sendMoreFilesSafely() {
        try {
            Logger2.log()
            withContext(Dispatchers.IO) {
                val sender = ServerSendMoreFiles(service, flag)
                sender.sendMoreFiles()
            }
        } catch (e: Exception) {
            e.message
            Logger2.error()
            CrashReporter.get().record(e)
            service.running = false
            withContext(Dispatchers.Main) {
                ServerService.resetConnection()
            }
            service.clientSocket?.close()
            service.isDisconnected()
        }
    }

    private suspend fun sendMoreFiles() {
        // Waits 140 ms before reading the transferring flag.
        delay(140)
        service.transferring.get()
        Logger2.log()
        // A transfer already in progress only triggers a notification on the main thread;
        // otherwise the service's own sendMoreFiles runs with this flag.
        if (service.transferring.get()) {
            withContext(Dispatchers.Main) {
                service.notifySendingInProgress()
            }
            return
        } else {
            Logger2.log()
            Log.d("ServerService", "sendMoreFiles: " + service.transferring.get())
        }
        service.sendMoreFiles(flag)
    }
}
