package util

import android.content.Context
import app.util.AppUtils
import java.io.File

/** File helpers of the transfer screen: a size as text, and opening a received file. */
object FileUtils {
    @JvmStatic
    fun formatSize(size: Long): String = AppUtils.formatFileSize(size)

    @JvmStatic
    fun openFile(context: Context, file: File) = AppUtils.openFile(context, file)
}
