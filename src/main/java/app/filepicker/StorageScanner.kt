package app.filepicker

import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import androidx.lifecycle.viewModelScope
import app.fileload.FileLoadContinuation
import app.filemanager.model.FolderItem
import app.util.AppUtils
import com.telrilio.filetransfer.R
import logging.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mime.MimeUtils
import crash.CrashReporter
import java.io.File
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class StorageScanner(private val viewModel: LargeFilesViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scan()

    suspend fun scan() {
        val appContext = viewModel.context
        val errorHandler = viewModel.errorHandler

        // Volume listing below needs API 24; older devices return here with nothing published.
        if (android.os.Build.VERSION.SDK_INT < 24) return

        val sm = appContext.getSystemService(StorageManager::class.java)
        val list = mutableListOf<FolderItem>()

        // Get the list of storage volumes
        val volumes = sm!!.storageVolumes

        for (v in volumes) {
            // Only mounted volumes, read-only ones included, are listed; any other state is
            // skipped.
            if (!v.state.equals("mounted", ignoreCase = true) && !v.state.equals("mounted_ro", ignoreCase = true)) continue

            // Read the volume's path from its hidden field via reflection
            val path = try {
                // Any reflection failure leaves path null, and the volume is then dropped at the
                // path check.
                val field = StorageVolume::class.java.getDeclaredField("mPath")
                field.isAccessible = true
                field.get(v) as? File
            } catch (_: Exception) {
                null
            }

            var title = v.getDescription(appContext)
            // Only the English system label is swapped for the app string; other labels are kept
            // as given.
            if ("Internal shared storage".equals(title, ignoreCase = true)) title = appContext.getString(R.string.internal_storage)

            var drawable: Int
            val isInternal = !v.isRemovable
            if (isInternal) {
                // If the API says it's not removable, it's the Internal Storage
                drawable = R.drawable.baseline_phone_android_24
            } else if (!title.uppercase(Locale.getDefault()).contains("USB")) {
                // It's removable, but let's see if it's explicitly a USB drive or an SD Card
                drawable = if (path != null && path.path != null && path.path.uppercase(Locale.getDefault()).contains("USB")) {
                    R.drawable.baseline_usb_24
                } else {
                    R.drawable.baseline_sd_storage_24 // Default SD card icon
                }
            } else {
                drawable = R.drawable.baseline_usb_24 // It contains "USB" in the title
            }

            if (path != null) {
                var free = 0L
                var total: Long? = null

                // 1. Get the free space using StatFs
                try {
                    free = android.os.StatFs(path.absolutePath).let { it.blockSizeLong * it.availableBlocksLong }
                } catch (e: Exception) {
                    CrashReporter.getInstance().report(e)
                    free = MimeUtils.computeSize(path) // Fall back to computing the size from the file
                }

                // 2. Get the total space using StatFs
                try {
                    total = android.os.StatFs(path.absolutePath).let { it.blockSizeLong * it.blockCountLong }
                } catch (e: Exception) {
                    CrashReporter.getInstance().report(e)
                }

                // 3. Calculate the percentage dynamically
                var percent = 0
                if (total != null) {
                    // Free share of the whole, e.g. 16 GB free of 64 GB gives 25, so the item gets
                    // 75. With no total, percent stays 0 and the item gets 100.
                    percent = ((free.toDouble() / total) * 100).toInt()
                }
                // Holds the formatted total size, or empty when the total could not be read.
                val percentText = total?.let { AppUtils.formatFileSize(it) } ?: ""

                // 4. Format the free space
                val freeText = AppUtils.formatFileSize(free) + " free"

                // Create the item and append it to the list
                val item = FolderItem(title, path, percentText, freeText, drawable, isInternal, 100 - percent)
                AppLogger.instance.logD("get: $item")
                list.add(item)
            }
        }

        // No usable volume means nothing is published and no loading starts.
        if (list.isEmpty()) return

        // Publish the volume list
        viewModel.largeFiles.postValue(list)

        // Load the volumes' contents in the background
        viewModel.viewModelScope.launch(Dispatchers.IO + errorHandler) {
            FileLoadContinuation(0, viewModel, null).loadLargeFiles(viewModel, list as ArrayList<FolderItem>)
        }

        withContext(Dispatchers.Main) {
            StorageReporter(list as ArrayList<FolderItem>, viewModel, null).invokeSuspend(Unit)
        }

        // A second report runs on IO only if the flag is still unset after the main-thread call.
        if (!viewModel.hasReported) {
            viewModel.viewModelScope.launch(Dispatchers.IO + errorHandler) {
                StorageReporter(list as ArrayList<FolderItem>, viewModel, null).invokeSuspend(Unit)
            }
        }

    }
}
