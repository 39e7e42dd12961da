/*
 * Runs a bound foreground service that acts as the sending client of a socket file transfer. It
 * can also take files back from the receiver over the same object streams. Connection setup runs
 * on the service scope through ClientConnector. After that, sendFiles writes the file list and
 * sendMoreStep streams each file or folder. Meanwhile receiveMoreFiles loops on integer commands
 * and hands file batches to receiveFiles and receiveFolder. The shared maps, atomic flags and the
 * bytesTransferred counter are read and written from these coroutines and from the transfer
 * screen. Every completed, cancelled or received item is written to the history database through
 * notifyFileStatus.
 */
package com.telrilio.filetransfer.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.ParcelFileDescriptor
import android.os.PowerManager
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.model.SerialBitmap
import com.telrilio.filetransfer.model.ShareFile
import com.telrilio.filetransfer.room.AppDatabase
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment
import com.telrilio.filetransfer.ui.fragment.SearchDeviceFragment
import dao.HistoryDao
import app.filemanager.model.FileType
import app.filemanager.model.HistoryFile
import helper.FileCategoryNames
import helper.FileStorage
import androidx.core.app.NotificationCompat
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.Socket
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.min
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.AppUtils
import app.filetransfer.net.ClientConnector
import app.filetransfer.net.ClientSendMoreFiles
import android.widget.Toast

/**
 * Owns the socket and object streams for one connection. The lateinit stream fields are read
 * without checks, so connection setup must assign them before any send or receive command runs.
 */
class ClientService : Service() {
    private lateinit var notificationManager: NotificationManager
    private lateinit var currentNotification: NotificationCompat.Builder
    /**
     * Holds the connection watcher that createJob starts, so that onDestroy can cancel it.
     */
    private var sendingJob: Job? = null
    lateinit var wifiManager: WifiManager
    lateinit var socket: Socket
    lateinit var objectOutputStream: ObjectOutputStream
    lateinit var objectInputStream: ObjectInputStream
    private lateinit var historyDao: HistoryDao
    /**
     * Acquired in onCreate and released in onDestroy only if still held, so it stays held for the
     * life of the service.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * A SupervisorJob lets one failed launch, such as a dropped receive loop, end without
     * cancelling the other coroutines on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * Not read or set anywhere in this class.
     */
    private val isStarted = AtomicBoolean(false)
    /**
     * The current outgoing selection, keyed by file id. sendFiles replaces it, and when the
     * chooser is empty it trims it in place by removing ids already in sentFiles.
     */
    var selectedFiles: LinkedHashMap<String, ShareFile> = LinkedHashMap()
    /**
     * Entries from every list the receiver sent. Later lists merge in with putAll, so a repeated
     * id keeps the newer object.
     */
    val receivedFiles: LinkedHashMap<String, ShareFile> = LinkedHashMap()
    /**
     * Indexed by ShareFile.id rather than by map key, and filled as sendFiles walks the selection.
     */
    val filesById: LinkedHashMap<String, ShareFile> = LinkedHashMap()
    /**
     * Holds finished items in both directions. sendMoreStep adds sent files and folders, and
     * receiveFiles adds received files when the connection is still up.
     */
    val sentFiles: LinkedHashMap<String, ShareFile> = LinkedHashMap()
    /**
     * Checked by key before each file is streamed. A present key makes sendMoreStep send the -100
     * cancel header instead of data.
     */
    val cancelledIds: LinkedHashMap<String, ShareFile> = LinkedHashMap()
    @Volatile
    var isTransferring = AtomicBoolean(false)
    /**
     * Filled from the payload of command 9 in receiveMoreFiles.
     */
    var remoteVersionCode = 0
    /**
     * Lets createJob run once per service instance: the first completed send sets it, and later
     * sends skip the watcher.
     */
    val isFinished = AtomicBoolean(false)
    /**
     * Total bytes moved in both directions during this session. Every send and receive loop adds
     * to it, and startConnection resets it to zero unless it is called from the send-more path.
     */
    @Volatile
    var bytesTransferred = AtomicLong(0)
    // Set once the socket to the receiver is open (ClientConnector).
    val connected = AtomicBoolean(false)
    /**
     * Another name for isTransferring; it returns the same AtomicBoolean, not a copy of its value.
     */
    val sending get() = isTransferring
    // The files of this session, shown again when the transfer screen comes back.
    val transferHistory: LinkedHashMap<String, ShareFile>
        get() = LinkedHashMap(selectedFiles).apply { putAll(receivedFiles) }

    inner class ClientBinder(val service: ClientService) : Binder()
    /**
     * This is the binder returned to clients. It is built from app.filetransfer.net.ClientBinder
     * with this service.
     */
    private val binder = app.filetransfer.net.ClientBinder(this)

    /**
     * Every launch that uses this handler ends here on an uncaught exception. isConnectionLost
     * then tells the transfer screen if the socket is closed or no longer connected.
     */
    private val connectFailureHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        isConnectionLost()
    }

    /**
     * Every bind gets the same binder instance.
     */
    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * Sets up the wake lock, the notification, the WifiManager and the history DAO before any
     * transfer method can run.
     */
    override fun onCreate() {
        super.onCreate()

        // 1. Keep the CPU awake while files are transferred
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // A partial wake lock keeps the CPU running while the screen may turn off. It is acquired
        // without a timeout.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ShareIn:WakeLock")
        wakeLock?.acquire()

        // 2. Setup Notification Builder
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Built once and reused as the foreground notification.
        currentNotification = NotificationCompat.Builder(this, CHANNEL_ID).apply {
            setContentTitle("ShareIn")
            setContentText("File Transfer is Active")
            setSmallIcon(R.mipmap.ic_launcher)
        }

        // 3. Register the Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26. Without this channel, a notification posted to
            // CHANNEL_ID is not shown on those versions.
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(channel)
        }

        // startForeground is called only when AppUtils.isAtLeastAndroidS() returns true. On other
        // versions the service is not promoted here.
        if (AppUtils.isAtLeastAndroidS()) {
            // 4. Start it as a foreground service.
            startForeground(NOTIFICATION_ID, currentNotification.build())
        }

        // Taken from the application context, not from the service.
        wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager

        // The DAO is used by notifyFileStatus, whose insert runs on the service scope.
        val db = AppDatabase.getInstance(this)
        historyDao = db.historyDao()
    }
    /**
     * Synchronized so that two callers cannot interleave the flag reset and the launch. The
     * connect work itself still runs later on the scope.
     */
    @Synchronized
    fun startConnection(socketInput: Socket? = null, isInsideSendMoreFilesFunction: Boolean = false) {
        // Clears the sending flag before a new connection so the screen does not show a stale
        // transfer.
        isTransferring.set(false)
        // Keeps the running byte total when a second selection reuses the session. For example, a
        // session that has moved 5,000 bytes keeps counting from 5,000.
        if (!isInsideSendMoreFilesFunction) {
            bytesTransferred.set(0)
        }
        // Connect failures are routed to connectFailureHandler rather than crashing the process.
        scope.launch(connectFailureHandler) {
            if (socketInput != null) {
                socket = socketInput
            }
            // A null socketInput is passed through unchanged. In that case the socket field is
            // left for ClientConnector to set.
            ClientConnector(this@ClientService, socketInput).connectInBackground()
        }
    }

    // Connects over a socket made by the joined network's socket factory.
    fun establish(socketInput: Socket, fromDialog: Boolean = false) {
        // Delegates to startConnection with the send-more flag off, so the byte total is reset to
        // zero.
        startConnection(socketInput)
    }

    // Sends the files chosen now, after the first list ("send more").
    fun startTransfer(isSecondTime: Boolean) {
        // Hands the second or later selection to ClientSendMoreFiles on the service scope. Its
        // failures reach connectFailureHandler.
        scope.launch(connectFailureHandler) {
            ClientSendMoreFiles(this@ClientService, isSecondTime).sendMoreFilesSafely()
        }
    }

    /**
     * Shows a short toast using the sending_in_progress string.
     */
    fun notifySendingInProgress() {
        Toast.makeText(this, getString(R.string.sending_in_progress), Toast.LENGTH_SHORT).show()
    }

    /**
     * Kept as an entry point that runs the same check-and-notify logic as isConnectionLost.
     */
    fun handleFailure() {
        isConnectionLost()
    }

    // Reads what the receiver sends while this side sends its own files.
    fun startReceiving() {
        // The loop in receiveMoreFiles only ends through an exception, so this coroutine lives
        // until the stream fails or the scope is cancelled.
        scope.launch(connectFailureHandler) {
            try {
                receiveMoreFiles(this@ClientService)
            } catch (e: Exception) {
                // The receiver is gone: the socket is closed, so isConnectionLost reports it.
                socket.close()
                throw e
            }
        }
    }

    /**
     * Asks the media scanner to index a saved file so galleries can see it. Missing paths are
     * skipped, and any exception is only logged.
     */
    fun scanMediaFile(filePath: String) {
        try {
            val file = File(filePath)
            if (file.exists()) {
                MediaScannerConnection.scanFile(
                    this, arrayOf<String>(file.absolutePath),
                    null, null
                )
            }
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }

    /**
     * Turns a ShareFile into a HistoryFile row. The received path is preferred over the original
     * path. The isSent argument is stored next to file.isSent: callers here pass false for
     * outgoing items and true for incoming ones.
     */
    fun notifyFileStatus(file: ShareFile, newPath: String?, isSent: Boolean) {
        val historyFile = HistoryFile(
            newPath ?: file.filePath,
            file.fileTypeStr ?: "",
            System.currentTimeMillis(),
            file.name,
            file.size,
            file.bytesSent,
            file.isCancel,
            file.isDelete,
            file.isSent,
            isSent,
            file.packageName,
            null, null, 0x6000
        )
        // The insert runs on the service scope, so the caller does not wait for the database.
        scope.launch {
            historyDao.insert(historyFile)
        }
    }


    /**
     * Returns false when no socket has been assigned yet, and also while the socket is open and
     * connected. It returns true, and tells ConnectedDataFragment, once the socket is closed or
     * disconnected.
     */
    fun isConnectionLost(): Boolean {
        be.b_2.e()
        if (::socket.isInitialized) {
            if (!socket.isClosed && socket.isConnected) {
                return false
            }
            be.b_2.e()
            ConnectedDataFragment.instance?.onConnectionLost()
            return true
        }
        return false
    }

    /**
     * Reads one folder that the sender streams in sendMoreStep. It expects the parent name and
     * item count, then a series of "new_file" records, each followed by its raw bytes, until a
     * different command arrives. It returns the path of the saved folder.
     */
    @Throws(IOException::class)
    fun receiveFolder(
        id: String,
        folderName: String,
        dataInputStream: DataInputStream
    ): String? {
        be.b_2.e()
        // These two fields match the folder name and root item count that sendMoreStep writes
        // before the first entry.
        val fileParentFolder = dataInputStream.readUTF() // Read parent name
        dataInputStream.readInt() // Read count (not used here)
        be.b_2.e()

        // Used so that progress for the folder id grows across all entries. For example, after a
        // 1,000-byte first entry, the second entry reports 1,000 plus its own bytes.
        var totalBytesReceived = 0L
        while (true) {
            val command = dataInputStream.readUTF()
            be.b_2.e()
            // Any command other than "new_file" ends the folder, including "done". The stream must
            // then sit right after that string for the next file header.
            if (command == "done" || command != "new_file") {
                return try {
                    // Looks up the stored folder by its parent name. If the lookup or path
                    // conversion throws, a fixed path under /sdcard is returned instead.
                    val folderEntry = app.util.TreeStorage.k(this, fileParentFolder)
                    val folderUri = folderEntry?.uri
                    val folderPath = com.bumptech.glide.f_2.t(this, folderUri!!)
                    be.b_2.e()
                    folderPath
                } catch (e: Exception) {
                    "/sdcard/ShareIn/Folders/$fileParentFolder"
                }
            }

            val entryName = dataInputStream.readUTF()
            dataInputStream.readUTF() // File type name
            dataInputStream.readUTF() // Parent folder name
            val entrySize = dataInputStream.readLong()
            val folderStructure = dataInputStream.readUTF()
            be.b_2.e()
            be.b_2.e()
            // Creates the output for this entry under its relative folder structure. The returned
            // triple holds the stream, the path string, and an optional descriptor that is closed
            // after writing.
            val entryOutput = FileStorage.openFolderEntryFile(this, entryName, folderStructure)
            val outputStream = entryOutput.first
            val newFilePathTmp = entryOutput.second as String
            val fileDescriptor = entryOutput.third as ParcelFileDescriptor?
            be.b_2.e()

            // Each read is capped at what remains of this entry, so the next header in the stream
            // is never consumed as file data.
            val buffer = ByteArray(8192)
            var bytesReceived = totalBytesReceived
            var remainingBytes = entrySize
            var bytesRead: Int
            // With entrySize 20,000, reads ask for 8,192, 8,192, then 3,616 bytes. The next
            // request has length 0 and returns 0, which ends the loop. A stream end returns -1 and
            // also ends it.
            while (dataInputStream.read(buffer, 0, min(buffer.size.toLong(), remainingBytes).toInt()).also { bytesRead = it } > 0) {
                bytesReceived += bytesRead
                remainingBytes -= bytesRead
                bytesTransferred.addAndGet(bytesRead.toLong())
                outputStream.write(buffer, 0, bytesRead)

                // Update UI progress
                ConnectedDataFragment.instance?.updateFileProgress(id, bytesReceived)
                ConnectedDataFragment.instance?.updateTotalProgress(bytesTransferred.get())
            }
            outputStream.close()
            fileDescriptor?.close()
            scanMediaFile(newFilePathTmp)
            // Adds the declared size, not the bytes actually read, to the folder total.
            totalBytesReceived += entrySize
        }
    }

    /**
     * Writes command 12, then the list, then the "All files sent" marker, in that order. When
     * fileList is null, only the command and the marker are written.
     */
    suspend fun sendFileList(fileList: LinkedHashMap<String, ShareFile>?, isSecondTime: Boolean) {
        objectOutputStream.writeInt(12)
        objectOutputStream.flush()
        if (fileList != null) {
            // On a second selection the screen gets a copy with a leading header entry carrying
            // the count and total size. The first selection is shown as it is.
            val fileListToSend = if (isSecondTime) buildHeaderMap(fileList, true) else fileList

            be.b_2.e()
            withContext(Dispatchers.Main) {
                ConnectedDataFragment.instance?.addSentFiles(fileListToSend)
            }

            // here we need to check if files are already sent, then remove those files and send actually list
            val fileListToSend2 = LinkedHashMap<String, ShareFile>()
            // Only entries not yet marked isSent go over the wire. For example, three selected
            // files with one already sent produce a two-entry map.
            for (fileToSend in fileList) {
                if (!fileToSend.value.isSent) {
                    fileListToSend2[fileToSend.key] = fileToSend.value
                }
            }
            be.b_2.e()
            // Sent as a serialized LinkedHashMap, so the receiver keeps the chooser's order.
            objectOutputStream.writeObject(fileListToSend2)
            objectOutputStream.flush()
            withContext(Dispatchers.Main) {
                ConnectedDataFragment.instance?.onFileListSent()
            }
        }

        // Tell the receiver that the whole list has been sent
        objectOutputStream.writeUTF("All files sent")
        // Written whether or not a list was sent.
        objectOutputStream.flush()
    }

    /**
     * Runs sendFiles on the service scope. Failures there reach connectFailureHandler.
     */
    fun startSending(isSecondTime: Boolean) {
        scope.launch(connectFailureHandler) {
            sendFiles(this@ClientService, isSecondTime)
        }
    }


    /**
     * Cancels the watcher and all coroutines first, then closes the socket. Closing the socket
     * makes a blocked read fail instead of waiting forever.
     */
    override fun onDestroy() {
        sendingJob?.cancel()
        scope.cancel()
        // runCatching discards any exception from close, so teardown continues.
        if (::socket.isInitialized) runCatching { socket.close() }
        wakeLock?.let { if (it.isHeld) it.release() }
        stopSelf()
    }

    /**
     * Holds the transfer protocol: stateless functions that take the service as their first
     * argument and work on its streams and maps.
     */
    companion object {
        private const val NOTIFICATION_ID = 128
        private const val CHANNEL_NAME = "ShareIn"
        private const val CHANNEL_ID = "sharein_channel_id"

        /**
         * Handles command 15. It reads one serialized map of the receiver's files, marks each
         * entry as incoming, merges it into receivedFiles, and shows it on the screen with a
         * header entry.
         */
        suspend fun receiveFileList(
            clientThis: ClientService
        ) {
            // Fails when no socket has been connected yet
            clientThis.socket
            try {
                @Suppress("UNCHECKED_CAST") val receivedFileListTmp =
                    (clientThis.objectInputStream.readObject() as LinkedHashMap<String, ShareFile>)

                // Marked false so that screens can tell these apart from the local selection.
                receivedFileListTmp.forEach { newFile -> newFile.value.isSender = false }
                // Merging here makes the ids known before command 10 delivers the bytes.
                // receiveFiles looks files up by these ids.
                clientThis.receivedFiles.putAll(receivedFileListTmp)


                try {
                    // Report new incoming files for this additional selection
                    reportIncomingFiles(receivedFileListTmp)
                } catch (e: Exception) {
                    tc.b_2.a().b(e)
                }

                // Always built with isSender false, so the header shows up on the receiving side
                // of the list.
                val fileListToSend = buildHeaderMap(receivedFileListTmp, false)

                withContext(Dispatchers.Main) {
                    ConnectedDataFragment.instance?.addReceivedFiles(fileListToSend)
                }
            } catch (e: Exception) {
                be.b_2.e()
                tc.b_2.a().b(e)
                clientThis.isConnectionLost()
            }

            // Runs after both the success and the failure path, so a connection that dropped
            // during the read is reported.
            clientThis.isConnectionLost()
        }

        // Reads the receiver's commands until the connection ends: its file list (15), the files
        // (10), the end of a transfer (11) and the notices that carry text.
        suspend fun receiveMoreFiles(clientThis: ClientService) {
            // Each command is an int, followed by a payload specific to that command. Every
            // payload is read fully, even when unused, so the next readInt lands on a command.
            while (true) {
                when (clientThis.objectInputStream.readInt()) {
                    // Command 9 carries one int with the remote version code.
                    9 -> clientThis.remoteVersionCode = clientThis.objectInputStream.readInt()
                    15 -> receiveFileList(clientThis)
                    10 -> receiveFiles(clientThis)
                    11 -> withContext(Dispatchers.Main) {
                        ConnectedDataFragment.instance?.onTransferComplete(clientThis.sentFiles)
                    }
                    // Commands 16 and 17 carry two strings each, and 8 carries one string. Command
                    // 6 carries three strings. All of these are read and dropped.
                    16, 17 -> {
                        clientThis.objectInputStream.readUTF()
                        clientThis.objectInputStream.readUTF()
                    }
                    8 -> clientThis.objectInputStream.readUTF()
                    6 -> {
                        clientThis.objectInputStream.readUTF()
                        clientThis.objectInputStream.readUTF()
                        clientThis.objectInputStream.readUTF()
                    }
                }
            }
        }

        /**
         * A static entry point. It starts a connection on the given service with the send-more
         * flag off.
         */
        @JvmStatic
        fun startClient(service: ClientService, socketInput: Socket?, defaults: Int) {
            service.startConnection(socketInput)
        }

        // After a failed connect the search screen takes its connect dialog down.
        fun resetConnection() {
            // Only acts when the search screen has a visible instance. Otherwise it does nothing.
            SearchDeviceFragment.visibleInstance?.dismissConnectDialog()
        }

        /**
         * Returns a new map whose first key is a synthetic HEADER entry, followed by a shallow
         * copy of fileList. The ShareFile objects are shared with the input.
         */
        @JvmStatic
        fun buildHeaderMap(
            fileList: LinkedHashMap<String, ShareFile>,
            isSecondTime: Boolean
        ): LinkedHashMap<String, ShareFile> {
            val headerMap = LinkedHashMap<String, ShareFile>()
            // For example, files of 1, 2 and 3 MB give fileCount 3 and filesSize 6 MB on the
            // header.
            val totalSize = fileList.values.sumOf { it.size }
            val filesCount = fileList.size
            // The header entry carries the count and total size of the list
            val header = ShareFile(
                "",
                fileTypeStr = "HEADER",
                isSender = isSecondTime,
                fileCount = filesCount,
                filesSize = totalSize
            )
            // Inserted before the copied entries, so LinkedHashMap iteration shows the header
            // first.
            headerMap[header.id] = header
            @Suppress("UNCHECKED_CAST")
            headerMap.putAll(fileList.clone() as LinkedHashMap<String, ShareFile>)
            return headerMap
        }

        /**
         * Collects the size, count and device fields of an incoming list into a Bundle. The Bundle
         * is passed with the event name "incoming_more_files_received" to ub.b_2.H().a.
         */
        fun reportIncomingFiles(fileList: LinkedHashMap<String, ShareFile>) {
            val totalSize = fileList.values.sumOf { it.size }
            val filesCount = fileList.size

            val bundle = Bundle()
            bundle.putString("totalSize", AppUtils.formatFileSize(totalSize))
            bundle.putInt("count", filesCount)
            bundle.putString("source", "client")
            bundle.putString("v", "2.2.4")
            bundle.putString("device", Build.MANUFACTURER ?: "")
            bundle.putString("sdk", Build.VERSION.SDK_INT.toString())
            ub.b_2.H().a("incoming_more_files_received", bundle)
        }

        /**
         * Builds a thumbnail decoded at one eighth of the width and height. For example, a 4000 by
         * 3000 image becomes 500 by 375. If decoding fails, the SerialBitmap wraps null.
         */
        fun createFileBitmap(filePath: String): SerialBitmap {
            val file = File(filePath)
            be.b_2.e()
            val options = BitmapFactory.Options()
            options.inSampleSize = 8
            val bitmap: Bitmap? = try {
                BitmapFactory.decodeFile(file.absolutePath, options)
            } catch (e: Exception) {
                e.printStackTrace()
                be.b_2.j()
                null
            }
            return SerialBitmap(bitmap)
        }

         /**
          * The first-send path. It updates the screens, picks the files, makes thumbnails, clears
          * the chooser, then writes the list and streams the files.
          */
         suspend fun sendFiles(
            clientThis: ClientService,
            isSecondTime: Boolean
        ) {
            SearchDeviceFragment.visibleInstance?.let { fragment ->
                fragment._binding!!.root.post { fragment.zoomInConnectionCompletedIcon() }
            }
            ConnectedDataFragment.activeInstance?.onTransferStarted()
            clientThis.isTransferring.set(true)
            // Clones the chooser's selection so that clearing the chooser later does not empty
            // this map. If that clone is empty but an earlier selection exists, the earlier one is
            // reused with already-sent ids removed.
            @Suppress("UNCHECKED_CAST")
            var selectedFiles =
                FileChooserFragment.selectionCache.value?.clone() as LinkedHashMap<String, ShareFile>?
            if (selectedFiles != null && selectedFiles.isEmpty() && clientThis.selectedFiles.isNotEmpty()) {
                be.b_2.e()
                // This is the same object as clientThis.selectedFiles, so removing keys below also
                // changes the service's own selection.
                selectedFiles = clientThis.selectedFiles
                try {
                    clientThis.sentFiles.keys.forEach { sentFileId -> selectedFiles.remove(sentFileId) }
                } catch (e: Exception) {
                    tc.b_2.a().b(e)
                }
                be.b_2.e()
            }

            // A local copy lets the null check below smart cast
            val finalFiles = selectedFiles

            // A null selection value means nothing to send. The flag is cleared so the screen does
            // not stay in the sending state.
            if (finalFiles == null) {
                clientThis.isTransferring.set(false)
                return
            }

            // sendMoreStep reads the selection from this field, not from a parameter.
            clientThis.selectedFiles = finalFiles

            for (file in finalFiles) {
                clientThis.filesById[file.value.id] = file.value
                // Only photos and videos get a thumbnail, and an existing bitmap is kept. A
                // failure is passed to tc.b_2.a().b and the loop goes on.
                if (file.value.fileTypeBy == FileType.PHOTO || file.value.fileTypeBy == FileType.VIDEO) {
                    try {
                        if (file.value.bitmap == null) {
                            file.value.bitmap = createFileBitmap(file.value.filePath)
                        }
                    } catch (e: Exception) {
                        tc.b_2.a().b(e)
                    }
                }
            }

            // The service thread empties the selection, so the value is posted to the main thread.
            FileChooserFragment.selectionCache.postValue(LinkedHashMap())
            clientThis.sendFileList(finalFiles, isSecondTime)
            sendMoreStep(clientThis, isSecondTime)
        }

        /**
         * Writes command 10 and the count of unsent files. Then, for each file, it writes a header
         * (size or -100, name, path, category) and the raw bytes, or the folder records that
         * receiveFolder reads. It finishes with command 11.
         */
        private suspend fun sendMoreStep(clientThis: ClientService, isSecondTime: Boolean) {
            val selectedFilesTmp = clientThis.selectedFiles
            // Command 10 makes the receiver's receiveMoreFiles loop call receiveFiles.
            clientThis.objectOutputStream.writeInt(10)
            clientThis.objectOutputStream.flush()
            // Files already in sentFiles are skipped. For example, five selected files with two
            // sent give filesToSend.size 3, which is the count written next.
            val filesToSend = selectedFilesTmp.filter { file -> !clientThis.sentFiles.containsKey(file.key) }

            // The buffer sits on top of the object stream. It has to be flushed before anything is
            // written straight to objectOutputStream, or bytes would reach the receiver out of
            // order.
            val dataOutputStream =
                DataOutputStream(BufferedOutputStream(clientThis.objectOutputStream))
            clientThis.objectOutputStream.writeInt(filesToSend.size)
            clientThis.objectOutputStream.flush()
            // A timeout of 0 means a read on this socket waits without limit.
            clientThis.socket.soTimeout = 0
            for (fileEntry in filesToSend) {
                val id = fileEntry.key
                val file = fileEntry.value
                dataOutputStream.flush()

                // --- Check if the file is in the cancelled set ---
                // The screen records a cancel in cancelledIds (its own copy of the file is marked).
                if (clientThis.cancelledIds.containsKey(id)) {
                    // The receiver reads the -100 header and then moves on to the next file, so no
                    // data bytes may follow it.
                    file.isCancel = clientThis.cancelledIds.containsKey(id) // Keep cancelled status
                    be.b_2.e()
                    // --- Send the cancel flag instead of data ---
                    dataOutputStream.writeLong(-100) // Send the cancel flag
                    dataOutputStream.writeUTF(file.name)
                    dataOutputStream.writeUTF(file.filePath)
                    dataOutputStream.writeUTF(FileCategoryNames.byType[file.fileTypeBy] ?: "Others")

                    // Notify UI about cancellation on sender's side
                    ConnectedDataFragment.instance?.onFileCancelled(id, null)
                    ConnectedDataFragment.instance?.updateTotalProgress(clientThis.bytesTransferred.get())
                    clientThis.notifyFileStatus(file, null, false)
                    continue // Move to the next file
                }
                // --- End cancelled check ---

                dataOutputStream.writeLong(file.size) // Send actual size if not cancelled
                // The original path goes in the slot the receiver reads as the file's id.
                dataOutputStream.writeUTF(file.name)
                dataOutputStream.writeUTF(file.filePath) // Send original path for reference
                dataOutputStream.writeUTF(FileCategoryNames.byType[file.fileTypeBy] ?: "Others")
                jn.a_2.a.s("ClientService")
                be.b_2.e()

                // A folder is sent as a breadth-first walk of its tree. Only files with content
                // are written, each with its path relative to the root's parent.
                if (file.fileTypeBy == FileType.FOLDER) {
                    be.b_2.e()
                    val folder = File(file.filePath) // Original folder sender side
                    val root = File(file.filePath)

                    // Sending folder structure info first
                    dataOutputStream.writeUTF(folder.name)
                    // This count includes subfolders and empty files, which are never sent as
                    // records. The receiver reads it and ignores it.
                    dataOutputStream.writeInt(folder.listFiles()?.size ?: 0) // Number of items in root

                    // Used as a FIFO queue. Each subdirectory found is added to the end, so
                    // folders are visited level by level.
                    val toScan = LinkedList<String>().apply { add(file.filePath) } // Start scanning from the root folder path
                    var totalBytesSentForFolder = 0L
                    while (toScan.isNotEmpty()) {
                        val currentDir = toScan.poll() ?: break // Check for null path
                        val currentFolder = File(currentDir)
                        // A directory whose listing returns null is skipped. No marker is written
                        // for it.
                        val children = currentFolder.listFiles() ?: continue // Handle unreadable dirs

                        for (child in children) {
                            if (child.isDirectory) {
                                toScan.add(child.path)
                            } else {
                                val fileTypeName = FileStorage.fileTypeOf(child.name)
                                val childLength = child.length()
                                // Empty files are skipped. The receiver is never told about them,
                                // so they do not appear on its side.
                                if (childLength > 0) {
                                    dataOutputStream.writeUTF("new_file")
                                    dataOutputStream.writeUTF(child.name) // Just the filename
                                    dataOutputStream.writeUTF(fileTypeName.name)
                                    dataOutputStream.writeUTF(currentFolder.name) // Parent folder name
                                    dataOutputStream.writeLong(childLength) // Send the size of the file

                                    // --- Get relative folder structure ---
                                    var currentDirForParts = child.parentFile
                                    val folderStructureParts = ArrayList<String>()
                                    // Climbs from the child's parent up to the root and collects
                                    // folder names. The walk stops early if a parent is missing.
                                    while (root.path != currentDirForParts?.path) {
                                        val part = currentDirForParts?.name
                                        if (part != null && !part.isBlank()) { // Check for null part
                                            folderStructureParts.add(part)
                                        }
                                        if (currentDirForParts?.parentFile == null) break // Stop if we reach the top
                                        currentDirForParts = currentDirForParts.parentFile
                                    }
                                    // For example, with root /a/Photos and child
                                    // /a/Photos/2020/x.jpg, the parts are ["2020", "Photos"].
                                    // After the reverse they read "Photos/2020". A child placed
                                    // directly in the root gets just "Photos".
                                    folderStructureParts.add(root.name) // Add the final folder name
                                    val builder = StringBuilder()
                                    Collections.reverse(folderStructureParts)
                                    folderStructureParts.forEachIndexed { index, part ->
                                        if (!part.isBlank()) {
                                            builder.append(part)
                                            if (index < folderStructureParts.size - 1) {
                                                builder.append("/")
                                            }
                                        }
                                    }
                                    // --- End relative folder structure ---
                                    be.b_2.e()
                                    dataOutputStream.writeUTF(builder.toString()) // Send structure leading to the file
                                    be.b_2.e()

                                    // The whole file is read until end of stream, even if it has
                                    // grown since childLength was taken.
                                    FileInputStream(child).use { inputStream ->
                                    val buffer = ByteArray(8192)
                                    // Starts at the folder's running total, so progress for the
                                    // folder keeps growing across its files instead of restarting.
                                    var bytesSentForFile = totalBytesSentForFolder
                                    var bytesRead: Int
                                    while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                                        dataOutputStream.write(buffer, 0, bytesRead)
                                        bytesSentForFile += bytesRead
                                        clientThis.bytesTransferred.addAndGet(bytesRead.toLong())
                                        file.bytesSent = bytesSentForFile // Update folder progress
                                        ConnectedDataFragment.instance?.updateFileProgress(file.filePath, bytesSentForFile) // Update UI for the folder
                                        ConnectedDataFragment.instance?.updateTotalProgress(clientThis.bytesTransferred.get()) // Update overall progress
                                    }
                                    }
                                }
                                // Adds the length measured before sending, not the bytes actually
                                // read.
                                totalBytesSentForFolder += childLength
                            }
                        } // End inner for loop
                    } // End while loop for folder scanning
                    be.b_2.e()
                    // This string ends the receiver's loop in receiveFolder.
                    dataOutputStream.writeUTF("done") // Signal end of this folder send
                    file.isSent = true
                    // Notify UI about the folder completion (sent)
                    clientThis.notifyFileStatus(file, null, false)
                    clientThis.sentFiles[id] = file
                } else {
                    // Sends a single file until its input stream ends.
                    var bytesSent = 0L
                    FileInputStream(file.filePath).use { inputStream ->
                    val buffer = ByteArray(8192)
                    var bytesRead: Int
                    while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                        dataOutputStream.write(buffer, 0, bytesRead)
                        bytesSent += bytesRead
                        clientThis.bytesTransferred.addAndGet(bytesRead.toLong())
                        file.bytesSent = bytesSent // Update individual file progress
                        ConnectedDataFragment.instance?.updateFileProgress(file.filePath, bytesSent) // Update UI for specific file
                        ConnectedDataFragment.instance?.updateTotalProgress(clientThis.bytesTransferred.get()) // Update overall progress
                    }
                    }

                    // A lost connection stops the loop after the current file. The file is not
                    // marked sent, and the loop falls through to the end-of-transfer steps.
                    if (clientThis.isConnectionLost()){
                        break // Exit the loop immediately
                    }
                    file.isSent = true
                    // Notify that this file finished sending
                    clientThis.notifyFileStatus(file, null, false)
                    ConnectedDataFragment.instance?.onFileCompleted(file.filePath, clientThis.sentFiles) // Update UI stats after final byte sent

                    // Mark as sent *after* successful transfer
                    clientThis.sentFiles[id] = file // Add to sentFiles map
                } // End else (not a folder)
            } // End for loop iterating over files/folders to send
            clientThis.socket.soTimeout = 0 // Reset timeout
            // Pushes any buffered file bytes out before command 11. The receiver must see every
            // byte before it sees the end marker.
            dataOutputStream.flush()
            // Command 11 is what makes the peer report that the transfer is complete.
            clientThis.objectOutputStream.writeInt(11)
            clientThis.objectOutputStream.flush()
            ConnectedDataFragment.instance?.onAllFilesSent(clientThis.sentFiles) // Final UI update for sent files

            clientThis.isTransferring.set(false)
            // The watcher starts only after the first completed send of this service. Later sends
            // skip it.
            if (!clientThis.isFinished.get()) {
                createJob(clientThis)
                clientThis.isFinished.set(true)
            }
            clientThis.isTransferring.set(false)
        }
        /**
         * Starts a coroutine that checks the connection once a second. It stops when
         * isConnectionLost returns true or after 600 checks, which is about ten minutes.
         */
        private suspend fun createJob(clientThis: ClientService){
            var remainingChecks = 600L
            // Stored in sendingJob so that onDestroy can cancel it.
            clientThis.sendingJob = clientThis.scope.launch {
                // Watch the connection until it drops or the checks run out
                while (remainingChecks > 0 && !clientThis.isConnectionLost()) {
                    delay(1000)
                    remainingChecks--
                }
            }
        }

        /**
         * Handles command 10. It reads a count, then for each file a header (size or -100, name,
         * id, type) followed by a folder, a cancel, or exactly size bytes. Any exception is
         * rethrown after the connection check.
         */
        fun receiveFiles(
            clientThis: ClientService
        ) {
            // This is a blocking read on the receive coroutine's thread. The flag stays true for
            // the whole batch.
            clientThis.isTransferring.set(true)
            // Straight from the object stream, so the command after the files is left for the loop.
            val dataInputStream = DataInputStream(clientThis.objectInputStream)
            // This count matches the value sendMoreStep writes right after command 10.
            val totalFilesToReceive = dataInputStream.readInt() // Read total files expected in this batch
            be.b_2.e()
            for (i in 0 until totalFilesToReceive) {
                try {
                    // A value of -100 marks a cancelled file. Any other value is the byte count to
                    // read.
                    var fileSizeOrCancelFlag = dataInputStream.readLong()
                    val fileName = dataInputStream.readUTF()
                    val id = dataInputStream.readUTF()
                    val fileType = dataInputStream.readUTF()
                    // The id is looked up in the entries merged by receiveFileList. An unknown id
                    // gives null: the bytes are still read, but the file gets no history row and
                    // no sent entry.
                    be.b_2.e()
                    // Get the ShareFile object directly from the state map
                    val file = clientThis.receivedFiles[id]

                    // --- Check for received cancel flag FIRST ---
                    if (fileSizeOrCancelFlag == -100L) {
                        be.b_2.e()
                        if (file != null) {
                            clientThis.receivedFiles[id]?.isCancel = true

                            // Update the UI and send data
                            ConnectedDataFragment.instance?.onFileCancelled(id, file)
                            ConnectedDataFragment.instance?.updateTotalProgress(clientThis.bytesTransferred.get())
                            clientThis.notifyFileStatus(file, null, true) // Pass null for newFilePath on cancel
                        }
                    } else {
                        // --- Proceed with normal reception ---
                        if (fileType.equals("FOLDER", ignoreCase = true) || fileType.equals("Folders", ignoreCase = true)) {
                            // Either spelling of the type is treated as a folder. The stream then
                            // holds receiveFolder's records, not raw bytes.
                            be.b_2.e()
                            // The folder's final path comes back here and is set on the screen
                            // only if it is not blank.
                            val folderPath = clientThis.receiveFolder(id, fileName, dataInputStream)

                            ConnectedDataFragment.instance?.onFileCompleted(id, clientThis.sentFiles) // Stats update

                            if (folderPath != null && !folderPath.isBlank()) {
                                ConnectedDataFragment.instance?.setReceivedFilePath(id, folderPath)
                            }
                            if (file != null) {
                                clientThis.notifyFileStatus(file, folderPath, true)
                            }
                        } else {
                            // Opens the output for a received file of this type. The second item
                            // of the result is used as the saved path and the third is an optional
                            // descriptor.
                            val fileCategory = FileStorage.openReceivedFile(clientThis, fileName, fileType)
                            val outputStream = fileCategory.first
                            var newFilePathTmp = fileCategory.second as String
                            val fileDescriptor = fileCategory.third as ParcelFileDescriptor?
                            try {
                            val buffer = ByteArray(8192)
                            var bytesRead: Int
                            var totalBytesRead: Long = 0

                            // Reads at most the remaining declared size. For example, 10,000 bytes
                            // arrive as 8,192 and then 1,808. The next request has length 0 and
                            // returns 0, so the following header is not consumed. A size of 0
                            // creates an empty file.
                            while (dataInputStream.read(buffer, 0, min(buffer.size.toLong(), fileSizeOrCancelFlag).toInt()).also { bytesRead = it } > 0) {
                                totalBytesRead += bytesRead
                                fileSizeOrCancelFlag -= bytesRead
                                clientThis.bytesTransferred.addAndGet(bytesRead.toLong())
                                outputStream.write(buffer, 0, bytesRead)

                                // Update UI progress
                                ConnectedDataFragment.instance?.updateFileProgress(id, totalBytesRead)
                                ConnectedDataFragment.instance?.updateTotalProgress(clientThis.bytesTransferred.get())
                            }
                            } finally {
                                // Closed even when a read or write throws, before the exception
                                // reaches the catch below.
                                outputStream.close()
                                fileDescriptor?.close()
                            }

                            // The history row is written before the connection check, so a file
                            // saved right before a drop is still recorded.
                            if (file != null) {
                                clientThis.notifyFileStatus(file, newFilePathTmp, true)
                            }
                            clientThis.scanMediaFile(newFilePathTmp)

                            be.b_2.e()
                            // Only while connected does the file count as finished in sentFiles
                            // and get its saved path shown on the screen.
                            if (!clientThis.isConnectionLost()) {
                                val receivedFile = clientThis.receivedFiles[id]
                                if (receivedFile != null) {
                                    clientThis.sentFiles[id] = receivedFile
                                }
                                ConnectedDataFragment.instance?.onFileCompleted(id, clientThis.sentFiles)
                                ConnectedDataFragment.instance?.setReceivedFilePath(id, newFilePathTmp)
                            }
                        }
                    }
                } catch (e: Exception) {
                    be.b_2.e()
                    tc.b_2.a().b(e)
                    be.b_2.k()
                    e.printStackTrace()
                    // Reports the drop, then rethrows. The caller's loop ends, and startReceiving
                    // closes the socket.
                    clientThis.isConnectionLost()
                    throw e
                }
            } // End for loop processing files

            // After all files in the batch, a Bundle with the source and device fields is passed
            // with the event name "send_more_files_completed" to ub.b_2.H().a.
            val bundle = Bundle()
            bundle.putString("source", "client")
            bundle.putString("v", "2.2.4")
            bundle.putString("device", Build.MANUFACTURER ?: "")
            bundle.putString("sdk", Build.VERSION.SDK_INT.toString())
            ub.b_2.H().a("send_more_files_completed", bundle)
            // Cleared only when the batch finishes. A batch that throws leaves the flag as it was.
            clientThis.isTransferring.set(false)
        }

    }


}
