package viewmodel

import android.content.Context
import android.os.Environment
import android.os.StatFs
import androidx.lifecycle.ViewModel
import androidx.lifecycle.k0_2
import app.filemanager.model.FileType
import app.util.AppUtils
import com.telrilio.filetransfer.model.ShareFile
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * State of the transfer screen for either role: the files of the session keyed by path (HEADER
 * entries carry each list's count and size), the bytes moved so far and the texts shown from them.
 */
class ConnectDataViewModel(private val context: Context) : ViewModel() {
    @JvmField
    val isServer = AtomicBoolean(false)
    /** The same flag as isServer, under the name the Java helpers read. */
    @JvmField
    val isActive = isServer
    @JvmField
    val isTransferring = AtomicBoolean(false)
    @JvmField
    val isCompleted = AtomicBoolean(false)

    /** Sum of the sizes of the files in the list (cancelled ones are taken off). */
    val totalBytes = AtomicLong(0)

    /** Bytes sent or received so far, as the service reports them. */
    val transferredBytes = AtomicLong(0)

    val fileMap = LinkedHashMap<String, ShareFile>()
    /** Empty until the first list comes (the screen then loads the session's files). */
    val transferFiles = k0_2<LinkedHashMap<String, ShareFile>>(LinkedHashMap())
    val queuedFiles = k0_2<LinkedHashMap<String, ShareFile>>()

    /** "<transferred> / <total>" */
    val totalSize = k0_2<String>()

    /** Percent of the total moved so far. */
    val fileUpdates = k0_2<Int>()
    val timeLeft = k0_2<String>()
    val freeSpace = k0_2<String>()

    private var startTime = 0L

    fun addFiles(list: HashMap<String, ShareFile>) {
        synchronized(fileMap) {
            for ((key, file) in list) {
                if (file.fileTypeBy != FileType.HEADER && !fileMap.containsKey(key)) {
                    totalBytes.addAndGet(file.size)
                }
                fileMap[key] = file
            }
            transferFiles.postValue(LinkedHashMap(fileMap))
        }
        if (!isTransferring.getAndSet(true)) {
            startTime = System.currentTimeMillis()
        }
        isCompleted.set(false)
        totalSize.postValue(sizeText())
    }

    fun submit(list: HashMap<String, ShareFile>) = addFiles(list)

    fun snapshot(): LinkedHashMap<String, ShareFile> = synchronized(fileMap) { LinkedHashMap(fileMap) }

    fun updateTransferred(count: Long) = synchronized(this) {
        // Each update runs as its own task, so they may arrive out of order: the count only grows.
        val bytes = transferredBytes.accumulateAndGet(count, ::maxOf)
        val total = totalBytes.get()
        totalSize.postValue(sizeText())
        if (total > 0) {
            fileUpdates.postValue((bytes * 100 / total).toInt().coerceIn(0, 100))
        }
        val elapsed = System.currentTimeMillis() - startTime
        if (bytes > 0 && elapsed > 0 && total > bytes) {
            val millisLeft = (total - bytes) * elapsed / bytes
            timeLeft.postValue(
                String.format(
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisLeft),
                    TimeUnit.MILLISECONDS.toSeconds(millisLeft) % 60
                )
            )
        }
    }

    /** Free space on the shared storage, as text; false in the pair when it is below [needed]. */
    fun refreshFreeSpace(needed: Long): Boolean {
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        val free = stat.availableBytes
        freeSpace.postValue(AppUtils.formatFileSize(free))
        return free >= needed
    }

    private fun sizeText(): String =
        AppUtils.formatFileSize(transferredBytes.get()) + " / " + AppUtils.formatFileSize(totalBytes.get())
}
