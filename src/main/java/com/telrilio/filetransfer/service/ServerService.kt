/*
 * Runs one side of a socket file transfer as a bound Android service that can receive files from a
 * peer and send files back to it. onCreate holds a wake lock, posts a notification and calls
 * restart, which accepts one connection and runs receiveLoop. receiveLoop opens both object
 * streams, accepts only allow-listed classes when deserializing, and dispatches each incoming int
 * command. Incoming metadata fills sharedFiles, and incoming bytes are written to storage,
 * recorded in history and reported to ConnectedDataFragment. sendMoreFiles and sendFiles write the
 * same framing in the other direction, and they need receiveLoop to have assigned the streams
 * first.
 */
package com.telrilio.filetransfer.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.ParcelFileDescriptor
import android.os.PowerManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.filetransfer.net.ServerServiceBinder
import crash.CrashReporter
import dao.HistoryDao
import app.filemanager.model.FileType
import app.filemanager.model.HistoryFile
import helper.FileCategoryNames
import helper.FileStorage
import prefs.AppPreferences
import app.util.AppUtils
import com.telrilio.filetransfer.R
import com.telrilio.filetransfer.model.ShareFile
import com.telrilio.filetransfer.room.AppDatabase
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.ObjectStreamClass
import java.net.ServerSocket
import java.net.Socket
import java.net.InetSocketAddress
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.filetransfer.net.ServerSendMoreFiles
import com.telrilio.filetransfer.ui.fragment.HotSpotFragment
import java.util.Collections
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The service is bound rather than started: onBind hands out a ServerServiceBinder wrapping this
 * instance.
 */
@Suppress("DEPRECATION")
class ServerService : Service() {
    /**
     * Holds the wire protocol constants and the deserialization allow-list used by receiveLoop.
     */
    companion object
    {
        // After a failed transfer the transfer screen shows the connection as lost.
        fun resetConnection() {
            ConnectedDataFragment.instance?.onDisconnect()
        }

        // Each message on the wire starts with one of these ints. receiveLoop dispatches on them,
        // and sendMoreFiles and sendFiles write them, so both ends must use the same values.
        private const val SEND_FILE_COMMAND = 10
        private const val SEND_FILE_GROUP = 12
        private const val DISCONNECT_COMMAND = 8
        private const val SEND_CONFIRMATION = 9
        private const val CANCELED_COMMAND = 16
        private const val TRANSFER_COMPLETE_COMMAND = 11
        private const val FILE_ID_COMMAND = 15
        private const val FILE_ID_REQUEST_COMMAND = 6
        private const val DELETED_COMMAND = 17
        // Written in place of a file's byte count to mark a cancelled entry. Being negative, it
        // can never equal a real length, and no file bytes follow it.
        private const val CANCELED_ID: Long = -100
        // Exact class names that resolveClass lets through. The bracketed entries are JVM array
        // descriptors for byte, int, long and boolean arrays.
        private val transferClassNames = setOf(
            "java.util.LinkedHashMap",
            "java.util.HashMap",
            "java.util.ArrayList",
            "java.lang.String",
            "java.lang.Number",
            "java.lang.Integer",
            "java.lang.Long",
            "java.lang.Boolean",
            "java.lang.Float",
            "java.lang.Double",
            "java.lang.Enum",
            "[B", "[I", "[J", "[Z"
        )
        // Package prefixes taken from the ShareFile and FileType classes themselves, so every
        // class in those two packages is accepted. The trailing dot stops a sibling package whose
        // name merely starts the same from matching.
        private val transferClassPackages = setOf(
            ShareFile::class.java.name.substringBeforeLast('.') + ".",
            FileType::class.java.name.substringBeforeLast('.') + "."
        )

        // Checks for an exact allow-listed name first, then for a package prefix. For example,
        // "java.util.LinkedHashMap" passes, "java.util.TreeMap" fails, and a nested class in
        // ShareFile's package passes through the prefix check.
        internal fun isTransferClass(name: String): Boolean {
            return name in transferClassNames || transferClassPackages.any { name.startsWith(it) }
        }
    }
    /**
     * Parent of every coroutine this service launches, so cancelling it in onDestroy cancels all
     * of them.
     */
    private val serviceJob = Job()
    private var transferJob: Job? = null
    /**
     * The scope has no dispatcher, so its launches run on Dispatchers.Default threads, including
     * the blocking accept and socket reads.
     */
    private val serviceScope: CoroutineScope = CoroutineScope(serviceJob)
    /**
     * Set to true once a client is accepted, and set back to false when the receive coroutine
     * fails or the service is destroyed.
     */
    var running = false
    /**
     * Volatile because the coroutine threads and the UI side both read and replace the socket.
     */
    @Volatile
    var clientSocket: Socket? = null
    @Volatile
    var serverSocket: ServerSocket? = null
    /**
     * Assigned in onCreate before restart runs, because the receive path uses prefs and fileDao
     * through publishProgress.
     */
    private lateinit var notificationManager: NotificationManager
    private lateinit var notificationBuilder: NotificationCompat.Builder
    private lateinit var prefs: AppPreferences
    /**
     * Both streams are assigned only in receiveLoop after a client connects. Touching either one
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var objectOutputStream: ObjectOutputStream
    private lateinit var objectInputStream: ObjectInputStream
    private lateinit var fileDao: HistoryDao
    /**
     * Metadata for incoming files, keyed by the sender's file path. readFileList fills it, and it
     * is looked up when cancel marks or bytes arrive for that path.
     */
    private val sharedFiles = LinkedHashMap<String, ShareFile>()
    /**
     * Files finished in either direction, keyed by path. The whole map is handed to the transfer
     * screen on each update.
     */
    private val sentFiles = LinkedHashMap<String, ShareFile>()
    /**
     * Keys are checked by sendFiles: a path found here is sent as a cancelled entry with no bytes.
     */
    val cancelledFiles = LinkedHashMap<String, ShareFile>()
    /**
     * Holds the int carried by the last SEND_CONFIRMATION received.
     */
    private var remoteFileCount = 0
    /**
     * Running byte total across both directions. It is reset only by restart(true), so it keeps
     * counting across a restart(false).
     */
    private val bytesTransferred = AtomicLong(0L)
    private val binder = ServerServiceBinder(this)
    /**
     * Makes sendMoreFiles return early while set. The receive branches also set it during incoming
     * transfers.
     */
    val transferring = AtomicBoolean(false)
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Exception handler for the accept and receive coroutine: anything that escapes it, including
     * the rethrow in restart, is printed here.
     */
    private val ioDispatcher = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    override fun onBind(intent: Intent?): IBinder {
      return  binder
    }

    /**
     * Runs in this order: wake lock, notification setup, prefs and DAO, then listening. restart
     * comes last because the receive coroutine depends on everything set before it.
     */
    override fun onCreate() {
        super.onCreate()
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        // A partial wake lock keeps the CPU running with the screen off. It is taken without a
        // timeout and released in onDestroy.
        val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ShareIN:WakeLock")
        wakeLock.acquire()
        this.wakeLock = wakeLock
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationBuilder = NotificationCompat.Builder(this,"sharein_channel_id")
        notificationBuilder.setContentTitle("ShareIn")
        notificationBuilder.setContentText("File Transfer is Active")
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
        // Notification channels exist only from Android O. Creating the channel first gives the
        // builder's channel id something to refer to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("sharein_channel_id", "ShareIn", NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(channel)
        }
        // This code calls startForeground only on Android S and later.
        if (AppUtils.isAtLeastAndroidS()){
            startForeground(128, notificationBuilder.build())
        }
        prefs = AppPreferences.getInstance(this)
        fileDao = AppDatabase.getInstance(this).historyDao()
        // Passing true zeroes the byte total before the first listen.
        restart(true)
    }


    /**
     * The job is kept so onDestroy can cancel the outgoing work along with the service scope.
     */
    fun startTransfer(isAppend: Boolean) {
        transferJob = serviceScope.launch {
               ServerSendMoreFiles(this@ServerService, isAppend).sendMoreFilesSafely()
        }
    }

    fun isRunning(): Boolean = running

    // The version code the sender sent with its confirmation.
    val peerVersionCode: Int get() = remoteFileCount

    fun notifySendingInProgress() {
        Toast.makeText(this, getString(R.string.sending_in_progress), Toast.LENGTH_SHORT).show()
    }

    // The receiver's end of the connection: waits on port 7951 for the sender, whose socket the
    // receive loop then reads, and shows the transfer screen.
    private suspend fun acceptClient() {
        // On a later restart the existing ServerSocket is reused. The first time, SO_REUSEADDR is
        // set before bind so the port can be bound again while old connections linger.
        val server = serverSocket ?: ServerSocket().also {
            it.reuseAddress = true
            it.bind(InetSocketAddress(7951))
            serverSocket = it
        }
        // Blocks the coroutine's thread until a peer connects, and only one client is taken per
        // call.
        clientSocket = server.accept()
        running = true
        // Navigation must happen on the main thread. If HotSpotFragment is not currently showing,
        // no screen change happens.
        withContext(Dispatchers.Main) {
            HotSpotFragment.instance?.let {
                it.findNavController().navigate(R.id.action_hotSpotFragment_to_connectedDataFragment, bundleOf("isServer" to true))
            }
        }
    }

    /**
     * Sends the current selection to the peer. It writes a confirmation, then the metadata map,
     * then the file bytes through sendFiles, and it updates the screen and analytics along the
     * way.
     */
    suspend fun sendMoreFiles(isAppend: Boolean) {
        val selectionCache = FileChooserFragment.selectionCache
        // Copies the selection so that posting an empty map below cannot change what is sent.
        val selectedFiles = selectionCache.value?.let { LinkedHashMap(it) }
        Timber.d("(prepareTransfer) responder files: ${selectedFiles?.size ?: 0}")
        // Nothing is written to the stream when the selection is empty or another transfer holds
        // the flag.
        if (selectedFiles.isNullOrEmpty() || transferring.get()) {
            Timber.d("(sendMoreFiles) no selection or already transferring (${transferring.get()}), skipping")
            return
        }

        Timber.d("(prepareTransfer) proceeding with ${selectedFiles.size} files")
        transferring.set(true)
        try {
            // The fixed int after SEND_CONFIRMATION is the payload the peer reads, the same shape
            // receiveLoop parses in its own SEND_CONFIRMATION branch.
            objectOutputStream.writeInt(SEND_CONFIRMATION)
            objectOutputStream.writeInt(224)
            objectOutputStream.flush()

            // Off the main thread, so the emptied selection is posted.
            selectionCache.postValue(LinkedHashMap())
            // FILE_ID_COMMAND comes before the serialized map, so a reader can dispatch before
            // reading the object. writeObject serializes the whole map, so each ShareFile in it
            // must be Serializable.
            objectOutputStream.writeInt(FILE_ID_COMMAND)
            objectOutputStream.flush()
            objectOutputStream.writeObject(selectedFiles)
            objectOutputStream.flush()
            // An analytics failure is recorded and rethrown. That skips the screen update and the
            // byte transfer, while the finally block still clears the flag.
            try {
                logIncomingFilesEvent(selectedFiles)
            } catch (e: Exception) {
                Timber.e("(sendMoreFiles) analytics ERROR: ${e.message}")
                CrashReporter.getInstance().recordException(e)
                throw e
            }
            // With isAppend the screen gets a synthetic header entry first. The peer is still sent
            // selectedFiles without the header.
            val transferMap = if (isAppend) withHeader(selectedFiles, true) else selectedFiles

            withContext(Dispatchers.Main) {
                ConnectedDataFragment.instance?.addFiles(transferMap)
            }
            // Send failures stop here rather than propagating. The screen is told the connection
            // dropped, and the completion event below is still logged.
            try {
                sendFiles(objectOutputStream, selectedFiles)
            } catch (e: Exception) {
                Timber.e("(sendMoreFiles) ERROR: ${e.message}")
                CrashReporter.getInstance().recordException(e)
                withContext(Dispatchers.Main) {
                    ConnectedDataFragment.instance?.onDisconnected()
                }
            }
        } finally {
            // Cleared on every exit path, including the rethrow above, so a failed send never
            // blocks later ones.
            transferring.set(false)
        }
        Timber.d("(sendMoreFiles) ended")
        val props = Bundle().apply {
            putString("source", "server")
            putString("v", "2.2.4")
            putString("device", Build.MANUFACTURER ?: "")
            putString("sdk", Build.VERSION.SDK_INT.toString())
        }
        Analytics.getInstance().logEvent("send_more_files_completed", props)

    }

    /**
     * Sums the sizes before formatting. For example, files of 1000 and 2048 bytes give a totalSize
     * of AppUtils.formatFileSize(3048) and a count of 2.
     */
    private fun logIncomingFilesEvent(files: LinkedHashMap<String, ShareFile>) {
        val totalBytes: Long = files.values.sumOf { it.size }
        val count = files.size
        val props = Bundle().apply {
            putString("totalSize", AppUtils.formatFileSize(totalBytes))
            putInt("count", count)
            putString("source", "server")
            putString("v", "2.2.4")
            putString("device", Build.MANUFACTURER ?: "")
            putString("sdk", Build.VERSION.SDK_INT.toString())
        }
        Analytics.getInstance().logEvent("incoming_more_files_received", props)
    }

    /**
     * Returns a new map whose first entry is a HEADER ShareFile summarising base, followed by
     * base's entries in their original order. For example, three files of 10, 20 and 30 bytes give
     * a header with fileCount 3 and filesSize 60, then those three files.
     */
    fun withHeader(base: LinkedHashMap<String, ShareFile>, isAppend: Boolean): LinkedHashMap<String, ShareFile> {
        val out = LinkedHashMap<String, ShareFile>()
        val totalSize = base.values.sumOf {
            it.size
        }
        val header = ShareFile(
            id = "", filePath = "", fileTypeStr = "HEADER", isSender = isAppend, fileCount = base.size, filesSize = totalSize )
        out[header.id] = header
        val synced = LinkedHashMap(base)
        out.putAll(synced)
        return out
    }

    /**
     * Reads commands until a read throws, for example at end of stream when the peer closes or on
     * a timeout. It has no other exit, and the exception ends the connection through restart's
     * handler.
     */
    private suspend fun receiveLoop() {
        val socket = clientSocket ?: return
        // Rejecting a class in resolveClass throws before the class is loaded, so any object
        // outside isTransferClass ends the loop.
        objectInputStream = object : ObjectInputStream(socket.getInputStream()) {
            override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                if (!isTransferClass(desc.name)) {
                    throw InvalidClassException(desc.name, "Unexpected class in transfer data")
                }
                return super.resolveClass(desc)
            }
        }
        // The ObjectInputStream constructor blocks until the peer's stream header arrives, so this
        // side's output stream and its header are created only after that.
        objectOutputStream = ObjectOutputStream(socket.getOutputStream())

        while (true) {
            // An int that matches no branch is ignored, so only listed commands may be sent, or
            // their payload would be misread as the next command.
            val command = objectInputStream.readInt()
                when (command) {
                // Layout: a file count, then for each file a long size, a name, a path and a type,
                // followed by that many raw bytes unless the size is CANCELED_ID.
                SEND_FILE_COMMAND -> {
                    transferring.set(true)
                    // Read straight from the object stream: a buffer here would also take the
                    // command that follows the files.
                    val input = objectInputStream
                    val dataInput = DataInputStream(input)

                    val fileCountToReceive = dataInput.readInt()
                    // A 6000 ms read timeout applies while files arrive, so a stalled peer throws
                    // SocketTimeoutException. The timeout goes back to 0 (no timeout) after the
                    // batch.
                    clientSocket?.soTimeout = 6000
                    for (i in 0 until fileCountToReceive) {
                        try {
                            val numBytes = dataInput.readLong()
                            val fileName = dataInput.readUTF()
                            val filePath = dataInput.readUTF()
                            val fileType = dataInput.readUTF()
                            Timber.d("(receiving) SEND_FILE_COMMAND received: $fileName")
                            // A cancelled entry carries no bytes. It is acted on only if
                            // readFileList already listed that path: the entry is marked, the
                            // screen is told, and a history row is written.
                            if (numBytes == CANCELED_ID) {
                                Timber.d("(receiving) cancelled: $fileName")
                                val file: ShareFile? = sharedFiles[filePath]
                                if (file != null) {
                                    sharedFiles[filePath]?.isCancel = true
                                    ConnectedDataFragment.instance?.onFileCancelled(filePath, file)
                                    ConnectedDataFragment.instance?.onTotalBytesUpdated(bytesTransferred.get())
                                    publishProgress(filePath, null, null, true)
                                }
                            } else {
                                // Either type spelling, in any case, is treated as a folder.
                                if (fileType.equals("FOLDER", ignoreCase = true) == true ||
                                    fileType.equals("Folders", ignoreCase = true) == true
                                ) {
                                    Timber.d("(receiving) Contains FOLDER received: $fileName")
                                    // receiveFolderPath consumes the folder's nested records from
                                    // this same stream and returns the local folder path.
                                    val resolvedDirPath = receiveFolderPath(filePath, fileName, dataInput)
                                    ConnectedDataFragment.instance?.onFileSent(filePath, sentFiles)
                                    val renamedFileExtension: String? = resolvedDirPath
                                    // A rename is reported only for a non-blank path: a null
                                    // result makes the let yield null, which is not equal to
                                    // false.
                                    if (renamedFileExtension?.let { it.isBlank() } == false) {
                                        ConnectedDataFragment.instance?.onFileRenamed(filePath, resolvedDirPath.toString())
                                    }
                                    publishProgress(filePath, resolvedDirPath, null, true)
                                } else {
                                    // The third value can be null, so it is closed with a safe
                                    // call below.
                                    val (fileOutputStream, finalFilePath, pfd) =
                                        FileStorage.openReceivedFile(this, fileName, fileType)

                                    var totalRead = 0L
                                    var remaining = numBytes
                                    val buffer = ByteArray(8192)
                                    Timber.d("(receiving) Not FOLDER received: $fileName")
                                    try {
                                        // Reads at most 8192 bytes and never past the announced
                                        // size. For example, 20000 bytes are read as 8192, 8192
                                        // and 3616, after which remaining is 0 and a zero-length
                                        // read ends the loop. A read of -1 also stops it early.
                                        while (true) {
                                            // This cap matters only when more than Int.MAX_VALUE
                                            // bytes remain.
                                            val chunkSize = if (remaining > Int.MAX_VALUE) Int.MAX_VALUE else remaining.toInt()
                                            val read = dataInput.read(buffer, 0, minOf(buffer.size, chunkSize))
                                            if (read <= 0) break

                                            totalRead += read
                                            remaining -= read
                                            bytesTransferred.getAndAdd(read.toLong())

                                            fileOutputStream.write(buffer, 0, read)

                                            ConnectedDataFragment.instance?.onBytesSent(filePath, totalRead)
                                            ConnectedDataFragment.instance?.onTotalBytesUpdated(bytesTransferred.get())
                                        }
                                    } finally {
                                        fileOutputStream.close()
                                        pfd?.close()
                                    }
                                    // The history row is written before the media scan, so the
                                    // record exists even if scanning fails.
                                    publishProgress(filePath, finalFilePath, null, true)
                                    scanMediaFile(finalFilePath)
                                    // When the socket has closed, the file is not moved into
                                    // sentFiles. isDisconnected itself notifies the screen in that
                                    // case.
                                    if (!isDisconnected()) {
                                        sharedFiles[filePath]?.let {
                                            sentFiles[filePath] = it
                                        }
                                        ConnectedDataFragment.instance?.onFileSent(filePath, sentFiles)
                                        ConnectedDataFragment.instance?.onFileRenamed(filePath, finalFilePath)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            CrashReporter.getInstance().recordException(e)
                            Timber.e("(receiving) ERROR: ${e.message}")
                            e.printStackTrace()
                            throw e
                        }
                    }
                    clientSocket?.soTimeout = 0
                    transferring.set(false)
                }
                // Carries the metadata map and a message for an upcoming batch. The flag set here
                // is cleared at the end of the SEND_FILE_COMMAND branch.
                SEND_FILE_GROUP -> {
                    transferring.set(true)
                    readFileList()
                }
                CANCELED_COMMAND -> {
                    // Both strings must be read so the next readInt lands on the following
                    // command.
                    val filePath = objectInputStream.readUTF()
                    val fileName = objectInputStream.readUTF()
                }
                DISCONNECT_COMMAND -> {
                    // The reason string is read to keep the stream aligned and is only logged.
                    val disconnectReason = objectInputStream.readUTF()
                    Timber.d("(receiving) disconnect: $disconnectReason")
                }
                FILE_ID_REQUEST_COMMAND -> {
                    // These three strings are read off the stream so the next command is parsed
                    // from the right position.
                    val source = objectInputStream.readUTF()
                    val callerPackage = objectInputStream.readUTF()
                    val requesterPackage = objectInputStream.readUTF()
                }
                DELETED_COMMAND -> {
                    // Two strings follow this command and are read to keep the stream aligned.
                    val fileLocation = objectInputStream.readUTF()
                    val fileNameDeleted = objectInputStream.readUTF()
                }
                // The peer's end-of-batch marker: the screen gets every file finished so far.
                TRANSFER_COMPLETE_COMMAND -> {
                    ConnectedDataFragment.instance?.onTransferComplete(sentFiles)
                }
                SEND_CONFIRMATION -> {
                    // The value stays readable through peerVersionCode even when no transfer
                    // screen exists yet.
                    remoteFileCount = objectInputStream.readInt()
                    Timber.d("(receiving) received SEND_CONFIRMATION: $remoteFileCount")
                    val fragment = ConnectedDataFragment.instance
                    if (fragment != null) {
                        val consent = remoteFileCount
                        Timber.d("(receiving) remote version code: $consent")
                        fragment.remoteVersionCode = consent
                        // The check runs in the fragment's lifecycle scope, so it is cancelled if
                        // the fragment's lifecycle ends first.
                        fragment.lifecycleScope.launch {
                            fragment.checkRemoteVersion(consent)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Synchronized on the service, so two callers cannot interleave the reset and the launch.
     * launch returns at once, so the outer catch only sees failures to start the coroutine, not
     * socket errors.
     */
    @Synchronized
    fun restart(isInit: Boolean) {
        try {
            if (isInit) {
                // A restart(false) keeps the running byte total across a reconnect.
                bytesTransferred.set(0)
            }
                // acceptClient runs outside the inner try, so a bind or accept failure goes
                // straight to the exception handler without the socket cleanup. restart does not
                // listen again on its own: that takes another call.
                serviceScope.launch(ioDispatcher) {
                    acceptClient()
                    try {
                        receiveLoop()
                    } catch (e: Exception) {
                        // The sender is gone: its socket is closed, so the transfer screen learns it.
                        clientSocket?.close()
                        running = false
                        // Called for its side effect: a closed socket makes it notify the transfer
                        // screen.
                        isDisconnected()
                        throw e
                    }
                }
        } catch (e: Exception) {
            Timber.e("(restart) ERROR: ${e.message}")
            CrashReporter.getInstance().recordException(e)
            e.printStackTrace()
            isDisconnected()
        }
    }

    /**
     * Reads one batch description: the metadata map, then a UTF message. It marks every entry as
     * received, merges the entries into sharedFiles and shows them under a header. Failures notify
     * the screen and are rethrown to end receiveLoop.
     */
    private suspend fun readFileList() {
        if (clientSocket == null) return
        try {
            fun readMetadataMap(): LinkedHashMap<String, ShareFile> {
                @Suppress("UNCHECKED_CAST")
                val incomingMap = objectInputStream.readObject() as LinkedHashMap<String, ShareFile>
                for (entry in incomingMap.entries) {
                    val file = entry.value
                    // To mark it as "you are receiver"
                    file.isSender = false
                }

                // putAll overwrites entries with the same path, so the latest metadata for a path
                // wins.
                sharedFiles.putAll(incomingMap)
                return incomingMap
            }

            val incomedFiles = readMetadataMap()
            val message = objectInputStream.readUTF()
            Log.d("ServerService", "(getListOfFiles) message: $message")
            val toSend = withHeader(incomedFiles, false)

            withContext(Dispatchers.Main) {
                ConnectedDataFragment.instance?.addFiles(toSend)
            }

        } catch (e: Exception) {
            Timber.d("(readFileList) ERROR: ${e.message}")
            CrashReporter.getInstance().recordException(e)
            e.printStackTrace()
            isDisconnected()
            withContext(Dispatchers.Main) {
                ConnectedDataFragment.instance?.onDisconnected()
            }
            throw e
        }
        // On success this only checks the socket state, notifying the screen if it has already
        // closed.
        isDisconnected()
    }

    /**
     * Writes one HistoryFile row. The ShareFile passed in is used first, otherwise the one listed
     * in sharedFiles under origin, and with neither nothing is recorded. The receive paths pass
     * the saved path as originSuc and true, while the send paths pass null, so the source path is
     * stored, and false.
     */
    private fun publishProgress(origin: String, originSuc: String?, file: ShareFile?, changeStatus: Boolean) {
        val file = file ?: sharedFiles[origin]
        if (file != null) {
            val dateNow = System.currentTimeMillis()
            val s_fileChoice = file.fileTypeBy.toString()
            val s_successFilePath: String = originSuc ?: origin
            val file_receiver = HistoryFile(
                s_successFilePath,
                s_fileChoice,
                dateNow,
                file.name,
                file.size,
                file.bytesSent,
                file.isCancel,
                file.isDelete,
                file.isSent,
                changeStatus,
                file.packageName,
                prefs.sharedPreferences.getBoolean("is_external_storage_selected", false),
                prefs.sharedPreferences.getString("file_store_path", ""),
                0
            )

            // The insert runs on the service scope, so the database write happens off the caller's
            // thread and is cancelled with the service.
            serviceScope.launch {

                fileDao.insert(file_receiver)
            }
        }
    }

    /**
     * Returns true when a socket exists and is closed, or when its isConnected is false. A null
     * socket gives false. Each true result also tells the transfer screen, so callers use it for
     * that side effect too.
     */
    fun isDisconnected(): Boolean {
        Timber.e("(isDisconnected) isClosed: ${clientSocket?.isClosed}")
        Timber.e("(isDisconnected) isConnected: ${clientSocket?.isConnected}")
        // && binds tighter than ||: for example, an open, connected socket gives false, and a
        // closed one gives true through the first clause.
        if (clientSocket != null && clientSocket?.isClosed == true || clientSocket?.isConnected == false
        ) {
            ConnectedDataFragment.instance?.onDisconnected()
            return true
        }
        return false
    }

    /**
     * Reads a folder sent by sendFiles: the folder name, an int count that is only logged, then
     * records that each start with the marker "new_file". Any other marker ends the loop. Each
     * record's bytes go to a file opened by FileStorage under its relative path, and the local
     * folder path is returned.
     */
    fun receiveFolderPath(filePath: String, action: String, dataInput: DataInputStream): String? {
        Timber.d("(receiving) mainFolderName: $filePath")
         val folderName = dataInput.readUTF()
         val sentFolderSize = dataInput.readInt()
        Timber.d("(receiving) Destination Folder Name: $folderName, sentFolderSize: $sentFolderSize")
        var streamType: FileOutputStream
        var parent: ParcelFileDescriptor?
        var totalBytesReceived = 0L
        // The sender writes "done" after the last entry. Any string other than "new_file" stops
        // reading here.
        while (dataInput.readUTF()
                .also { contains ->
                    Timber.d("(receiving) dataInput.readUTF contains stream: $contains")
                } == "new_file"
        ) {
            val childFileName = dataInput.readUTF()
            val childFileType = dataInput.readUTF()
            val childDirName = dataInput.readUTF()
            val childNumBytes = dataInput.readLong()
            val childRelativePath = dataInput.readUTF()
            Timber.d("(receiving) File: $childFileName, type: $childFileType, dir: $childDirName")
            Timber.d("(receiving) Relative path: $childRelativePath")

            val result = FileStorage.openFolderEntryFile(this, childFileName, childRelativePath)

            streamType = result.first
            val parentFile = result.second
            parent = result.third
            Timber.d("(receiving) parent received: $parent")

            // progress for the folder continues from the bytes of the earlier files
            var bytesReceived = totalBytesReceived
            val buffer = ByteArray(8192)
            var remainingBytes = childNumBytes
            try {
                while (true) {
                    // Same bounded read as the single-file path: it never reads past
                    // childNumBytes, so the next marker stays in place.
                    val chunkSize = if (remainingBytes > Int.MAX_VALUE) Int.MAX_VALUE else remainingBytes.toInt()
                    val bytesToReadNow = if (buffer.size < chunkSize) buffer.size else chunkSize

                    val bytesRead = dataInput.read(buffer, 0, bytesToReadNow)
                    if (bytesRead <= 0) break

                    bytesReceived += bytesRead
                    remainingBytes -= bytesRead
                    bytesTransferred.getAndAdd(bytesRead.toLong())

                    streamType.write(buffer, 0, bytesRead)

                    ConnectedDataFragment.instance?.onBytesSent(filePath, bytesReceived)
                    ConnectedDataFragment.instance?.onTotalBytesUpdated(bytesTransferred.get())
                }
            } finally {
                // Closed per entry, even when a read fails partway.
                streamType.close()
                parent?.close()
            }

            scanMediaFile(parentFile)
            // The announced size is added rather than the bytes actually read, so the next entry's
            // progress starts from the full size.
            totalBytesReceived += childNumBytes
        }
        // Any exception from the two lookups, including a null uri reaching !!, makes the method
        // return the fixed path below instead.
        return try {
            val folderUri = app.util.TreeStorage.k(this, folderName)?.uri
            val resolvedPath = com.bumptech.glide.f_2.t(this, folderUri!!)
            Timber.d("(receiving) END receiving folder: $folderName, path: $resolvedPath")
            resolvedPath
        } catch (e: Exception) {
            "/sdcard/ShareIn/Folders/$folderName"
        }

    }

    /**
     * Writes SEND_FILE_COMMAND and a count, then one record per entry in the layout that
     * receiveLoop parses, then TRANSFER_COMPLETE_COMMAND. It updates progress, history and
     * sentFiles as it goes. The 6000 ms timeout applies for the whole send.
     */
    private fun sendFiles(
        objectOutputStream: ObjectOutputStream,
        clients: LinkedHashMap<String, ShareFile>?
    ) {
        objectOutputStream.writeInt(SEND_FILE_COMMAND)
        objectOutputStream.flush()
        Timber.d("(sendMoreFiles) sent SEND_FILE_COMMAND, files: ${clients?.size}")
        clientSocket?.soTimeout = 6000

        if (clients != null) {
            // Records go through a buffer over the object stream. It is flushed before every entry
            // and before the final marker so raw bytes never trail behind a later object-stream
            // write.
            val bufferedStream = BufferedOutputStream(objectOutputStream)
            val dataOutputStream = DataOutputStream(bufferedStream)
            val numFiles = clients.size
            // The count is written straight to the object stream while the buffer is still empty,
            // so it precedes every record.
            this.objectOutputStream.writeInt(numFiles)
            this.objectOutputStream.flush()
            for (entry in clients.entries) {
                val filePath = entry.key
                val file = entry.value
                dataOutputStream.flush()
                // The screen records a cancel in cancelledFiles (its own copy of the file is marked).
                if (cancelledFiles.containsKey(filePath)) {
                    file.isCancel = cancelledFiles.containsKey(filePath)
                    Timber.d("(sendMoreFiles) Partly Cancelled file: ${file.name}")
                    dataOutputStream.writeLong(CANCELED_ID)
                    dataOutputStream.writeUTF(file.name)
                    dataOutputStream.writeUTF(file.filePath)
                    dataOutputStream.writeUTF(FileCategoryNames.byType[file.fileTypeBy] ?: "Others")
                    ConnectedDataFragment.instance?.onFileCancelled(filePath, null)
                    ConnectedDataFragment.instance?.onTotalBytesUpdated(bytesTransferred.get())
                    publishProgress(file.filePath, null, file, false)
                } else {
                    dataOutputStream.writeLong(file.size)
                    dataOutputStream.writeUTF(file.name)
                    dataOutputStream.writeUTF(file.filePath)
                    // The receiver branches on this string, choosing its folder path for "FOLDER"
                    // or "Folders" in any case.
                    val fileTypeKey = FileCategoryNames.byType[file.fileTypeBy] ?: "Others"
                    dataOutputStream.writeUTF(fileTypeKey)

                    Timber.tag("ServerService").d("(sendMoreFiles) Full Not cancelled: ${file.name}, size: ${file.size} bytes")

                    // A folder is sent as its name, its top-level entry count (subfolders
                    // included), and a breadth-first walk through dirQueue. Each non-empty file
                    // becomes a "new_file" record, and "done" ends the folder.
                    if (file.fileTypeBy == FileType.FOLDER) {
                        Timber.d("(FILE_TYPE_FOLDER.Categories) Sending FOLDER: ${file.filePath}")
                        val folder = File(file.filePath)
                        val orgFolder = File(file.filePath)
                        dataOutputStream.writeUTF(folder.name)
                        val numFilesForEassh = folder.listFiles()?.size ?: 0
                        dataOutputStream.writeInt(numFilesForEassh)
                        val dirQueue = LinkedList<String?>()
                        dirQueue.add(file.filePath)

                        var bytesSent = 0L
                        while (!dirQueue.isEmpty()) {
                            val tempPath = dirQueue.poll() ?: continue
                            val currentFolder = File(tempPath)
                            val stack = currentFolder.listFiles()
                            if (stack != null) {
                                for (f in stack) {
                                    if (!f.isDirectory) {
                                        val mimeExt = FileStorage.fileTypeOf(f.name)
                                        val actualLength = f.length()
                                        // Zero-length files are skipped entirely, so they never
                                        // reach the receiver.
                                        if (actualLength > 0) {
                                            dataOutputStream.writeUTF("new_file")
                                            dataOutputStream.writeUTF(f.name)
                                            dataOutputStream.writeUTF(mimeExt.name)
                                            dataOutputStream.writeUTF(currentFolder.name)
                                            dataOutputStream.writeLong(actualLength)

                                            // Builds the file's path relative to the folder's
                                            // parent. For root /s/Pics and file /s/Pics/a/b/x.jpg,
                                            // the walk collects b, then a, then Pics is added, and
                                            // reversing and joining gives "Pics/a/b". A file
                                            // directly in the root gives "Pics".
                                            var pFile = f.parentFile
                                            val dirsToCraete = ArrayList<String>()
                                            while (orgFolder.path != pFile?.path) {
                                                val parentName = pFile?.name
                                                parentName?.let {
                                                    if (!it.isBlank()) dirsToCraete.add(
                                                        it
                                                    )
                                                }
                                                // Stops at the filesystem root, so the walk ends
                                                // even if the folder is never met.
                                                if (pFile?.parentFile == null) break
                                                pFile = pFile?.parentFile
                                            }

                                            dirsToCraete.add(orgFolder.name)
                                            val path = StringBuilder()
                                            Collections.reverse(dirsToCraete)
                                            for ((counterx, xx) in dirsToCraete.withIndex()) {
                                                if (!xx.isBlank()) {
                                                    path.append(xx)
                                                    if (counterx < dirsToCraete.size - 1) {
                                                        path.append("/")
                                                    }
                                                }
                                            }
                                            Timber.d("(sendMoreFiles) relative path: $path")
                                            dataOutputStream.writeUTF(path.toString())
                                            Timber.d("(sendMoreFiles) File stream: ${f.path}")
                                            val bufferedInputStream = FileInputStream(f)
                                            val streamByte = ByteArray(8192)
                                            var lenFolder: Int
                                            // progress for the folder continues from the sizes of the earlier files
                                            var fileProgress = bytesSent

                                            try {
                                                while (bufferedInputStream.read(streamByte)
                                                        .also { lenFolder = it } > 0
                                                ) {
                                                    dataOutputStream.write(streamByte, 0, lenFolder)
                                                    fileProgress += lenFolder.toLong()
                                                    bytesTransferred.getAndAdd(lenFolder.toLong())
                                                    file.bytesSent = fileProgress
                                                    ConnectedDataFragment.instance
                                                        ?.onBytesSent(file.filePath, fileProgress)
                                                    ConnectedDataFragment.instance
                                                        ?.onTotalBytesUpdated(bytesTransferred.get())
                                                }
                                            } finally {
                                                bufferedInputStream.close()
                                            }
                                        }
                                        // Adds the file's length whether or not it was sent, but a
                                        // skipped file adds 0 anyway.
                                        bytesSent += actualLength
                                    } else {
                                        dirQueue.add(f.path)
                                    }
                                }
                            }
                        }
                        Timber.d("(sendMoreFiles) FOLDER done: ${file.filePath}")
                        dataOutputStream.writeUTF("done")
                        publishProgress(file.filePath, null, file, false)
                    } else {
                        // A plain file is streamed from its path until end of file, in 8192-byte
                        // reads.
                        val fileStream = FileInputStream(file.filePath)
                        val byteArray = ByteArray(8192)
                        var bytesReadCount: Int
                        var bytesTotal = 0L
                        try {
                            while (fileStream.read(byteArray).also { bytesReadCount = it } > 0) {
                                dataOutputStream.write(byteArray, 0, bytesReadCount)
                                bytesTotal += bytesReadCount.toLong()
                                bytesTransferred.getAndAdd(bytesReadCount.toLong())

                                file.bytesSent = bytesTotal

                                ConnectedDataFragment.instance?.onBytesSent(file.filePath, bytesTotal)
                                ConnectedDataFragment.instance?.onTotalBytesUpdated(bytesTransferred.get())
                            }
                        } finally {
                            fileStream.close()
                        }
                        // Marked as sent before the history row is written, so the row records
                        // isSent as true.
                        file.isSent = true
                        publishProgress(file.filePath, null, file, false)
                        ConnectedDataFragment.instance?.onFileSent(file.filePath, sentFiles)
                        sentFiles[filePath] = file
                        Timber.d("(sendMoreFiles) sent: ${file.name}")
                    }
                }
            }

            dataOutputStream.flush()

            // Notify end of transfer
            this.objectOutputStream.writeInt(TRANSFER_COMPLETE_COMMAND)
            this.objectOutputStream.flush()
            Timber.d("(sendMoreFiles) END sending")
            ConnectedDataFragment.instance?.onTransferComplete(sentFiles)
        }
        // The timeout is reset to 0 even when the map was null.
        clientSocket?.soTimeout = 0
    }
    /**
     * Only files that exist are scanned. Errors are handed to AppUtils instead of reaching the
     * transfer code.
     */
    private fun scanMediaFile(filePath: String) {
        try {
            val file = File(filePath)
            if (file.exists()) {
                MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), null, null)
            }
        } catch (e: Exception) {
            AppUtils.handleException(e)
        }
    }

    /**
     * The sockets are closed first: blocked accept and read calls cannot be interrupted by
     * coroutine cancellation and only throw once their socket closes. The jobs are cancelled next,
     * and the wake lock is released only if it is still held.
     */
    override fun onDestroy() {
        clientSocket?.close()
        serverSocket?.close()
        running = false
        transferJob?.cancel()
        serviceJob.cancel()
        wakeLock?.let { if (it.isHeld) it.release() }
        stopSelf()
    }

}
