package app.filepicker

import android.webkit.MimeTypeMap
import androidx.lifecycle.k0_2
import app.filemanager.model.FileInfo
import app.filemanager.model.FileType
import app.util.AppUtils
import fk.q1_2
import java.io.File
import java.util.ArrayList
import java.util.Locale

// Searches a folder tree for files whose names contain a query

class FileScanner : BaseViewModel() {

    val scanState = k0_2<Any>()

    val selectedItems = ArrayList<FileInfo>()
    val pendingItems = ArrayList<FileInfo>()

    var job: q1_2? = null

    /**
     * Recursive. Matches are appended to the caller's out list, and the top-level folder is tested
     * against the query like any child.
     */
    suspend fun collectFiles(folder: File, query: String, out: ArrayList<FileInfo>) {
        val lowerName = folder.name.lowercase(Locale.getDefault())
        val lowerQuery = query.lowercase(Locale.getDefault())

        // Only non-directories are collected, so a directory whose name matches is searched but
        // never listed itself.
        if (ck.l_2.d0(lowerName, lowerQuery) && !folder.isDirectory) {
            val type = bl.c_2.a(folder.name)

            val mime = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(type.lowercase(Locale.getDefault()))

            val selected = AppUtils.isSelected(folder.absolutePath)
            val lowerType = type.lowercase(Locale.ROOT)

            // Checks run in order and the first match wins. The extension lists cover names for
            // which MimeTypeMap gives no type.
            val fileType = when {
                ((mime != null && ck.t_2.c0(mime, "image/")) ||
                        lowerType == "png" ||
                        lowerType == "jpg" ||
                        lowerType == "jpeg") -> FileType.PHOTO

                ((mime != null && ck.t_2.c0(mime, "video/")) ||
                        lowerType == "mp4" ||
                        lowerType == "mkv" ||
                        lowerType == "webm" ||
                        lowerType == "avi" ||
                        lowerType == "mov" ||
                        lowerType == "flv") -> FileType.VIDEO

                ((mime != null && ck.t_2.c0(mime, "audio/")) ||
                        lowerType == "mp3" ||
                        lowerType == "wav") -> FileType.MUSIC

                ck.t_2.X(type, "apk", true) -> FileType.APK

                else -> FileType.OTHERS
            }

            out.add(
                FileInfo(
                    folder.name,
                    folder.absolutePath,
                    fileType,
                    folder.length(),
                    folder.lastModified(),
                    selected
                )
            )
        }

        // Recurse into subdirectories while the scan job is active
        if (folder.isDirectory && !folder.isHidden && folder.list() != null) {
            // An exception from a nested file entry ends the rest of this folder's children.
            // Entries already in out are kept.
            try {
                val children = cl.a_2.j(folder.listFiles())

                for (child in children) {
                    // When job is null or its b() is not true, every child is skipped, so nothing
                    // below the starting folder is scanned.
                    if (job?.b() != true) continue
                    collectFiles(child, query, out)
                }
            } catch (throwable: Exception) {
                tc.b_2.a().b(throwable)
            }
        }
    }
}
