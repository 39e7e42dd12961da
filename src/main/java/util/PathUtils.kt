package util

import java.io.File

/** Joins a folder and a file name into one path. */
object PathUtils {
    @JvmStatic
    fun join(folder: String, name: String?): String = File(folder, name ?: "").path
}
