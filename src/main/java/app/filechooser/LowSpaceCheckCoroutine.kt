/*
 * Checks free storage in the transfer folder, shows the free amount on the main thread and, when
 * 93 percent or more of the storage is used, logs an event and sends a second update to the
 * screen. Any exception is reported to the crash reporter and swallowed. LowSpaceCheckCoroutine
 * wraps this check as a task block.
 */
package app.filechooser

import android.os.Build
import android.os.Bundle
import android.os.StatFs
import analytics.Analytics
import app.util.AppUtils
import crash.CrashReporter
import text.Preconditions
import mime.MimeUtils
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkLowSpace(usedBytes: Long, fragment: ConnectedDataFragment) {
    try {
        // A nonzero size whose formatted form Preconditions.contains matches against both "KB" and
        // "B" returns early; a size of 0 always runs the check.
        val skipCheck = usedBytes != 0L &&
            Preconditions.contains(AppUtils.formatSize(usedBytes), "KB") &&
            Preconditions.contains(AppUtils.formatSize(usedBytes), "B")
        if (skipCheck) return
        val folder = MimeUtils.getStoragePath(fragment.requireContext())
        val stat = StatFs(folder)
        // Free bytes are the block size times the available block count.
        val freeBytes = stat.blockSizeLong * stat.availableBlocksLong
        val freeStat = StatFs(folder)
        val availStr = AppUtils.formatSize(freeStat.blockSizeLong * freeStat.availableBlocksLong)
        // The update with code 1 runs before the threshold test, so every check that gets this far
        // refreshes the shown value; the update with code 2 runs only past the threshold.
        withContext(Dispatchers.Main, UpdateSpaceJob(fragment, availStr, null, 1) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
        val totalStat = StatFs(folder)
        val totalBytes = totalStat.blockSizeLong * totalStat.blockCountLong
        // For example, 7.9 GB free of 100 GB gives 7.9, truncated to 7, so usedPercent is 93 and
        // the banner path runs.
        val freePercent = (freeBytes.toDouble() / totalBytes * 100).toInt()
        val usedPercent = 100 - freePercent
        if (usedPercent < 93) return
        val bundle = Bundle()
        bundle.putString("totalSpace", totalBytes.toString())
        bundle.putString("usedSpace", usedPercent.toString())
        bundle.putString("isServer", fragment.viewModel.isServer.get().toString())
        bundle.putString("v", "2.2.4")
        bundle.putString("device", Build.MANUFACTURER ?: "")
        bundle.putString("sdk", Build.VERSION.SDK_INT.toString())
        Analytics.getInstance().logEvent("low_space_banner", bundle)
        withContext(Dispatchers.Main, UpdateSpaceJob(fragment, availStr, null, 2) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
    } catch (e: Exception) {
        CrashReporter.getInstance().recordException(e)
    }
}

/** The low-space check as a coroutine block, launched by the transfer screen as ProgressTask. */
class LowSpaceCheckCoroutine(
    private val usedBytes: Long,
    private val fragment: ConnectedDataFragment,
    completion: kotlin.coroutines.Continuation<*>?
) : app.paging.TaskBlock() {
    /**
     * Each run calls checkLowSpace with the values passed to the constructor.
     */
    override suspend fun run(scope: kotlinx.coroutines.CoroutineScope) = checkLowSpace(usedBytes, fragment)
}
