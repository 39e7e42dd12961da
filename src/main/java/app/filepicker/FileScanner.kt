/*
 * Finds files and installed apps whose names match a query and posts them to searchResults. search
 * records its own coroutine in job, shows loading, runs collectFiles from the storage root,
 * appends matching app entries and then posts and hides loading. collectFiles recurses
 * depth-first, checks job before each child, and tags each matching file as photo, video, music,
 * APK or other.
 */
package app.filepicker

import android.os.Environment
import android.webkit.MimeTypeMap
import app.filemanager.model.AppInfo
import androidx.lifecycle.k0_2
import app.filemanager.model.FileInfo
import app.filemanager.model.FileType
import app.util.AppUtils
import fk.q1_2
import java.io.File
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext

// Searches a folder tree for files whose names contain a query

class FileScanner : BaseViewModel() {

    /**
     * Receives the complete match list once at the end of each search; nothing is posted while the
     * walk runs.
     */
    @JvmField val searchResults = k0_2<Any>()

    @JvmField val selectedItems = ArrayList<FileInfo>()
    @JvmField val pendingItems = ArrayList<FileInfo>()

    /**
     * When this is null or inactive, collectFiles stops descending, so cancelling the job ends the
     * walk early.
     */
    @JvmField var job: q1_2? = null

    /**
     * The search job: walks the shared storage from its root for names containing [query], adds
     * the installed apps whose label contains it, and publishes the matches.
     */
    suspend fun search(query: String) {
        // The walk below goes on only while job is active; the launching code sets job after
        // launch returns, so it is set here too, before the walk starts.
        job = q1_2(currentCoroutineContext()[Job]!!)
        showLoading()
        val out = ArrayList<FileInfo>()
        collectFiles(Environment.getExternalStorageDirectory(), query, out)
        // Iterates a copy of pendingItems and skips entries that are not AppInfo.
        for (item in ArrayList<Any?>(pendingItems)) {
            val app = item as? AppInfo ?: continue
            if (app.appName.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
                val path = app.applicationInfo.publicSourceDir
                val file = File(path)
                // The entry is named after the app label plus .apk, with size and time taken from
                // the file at publicSourceDir.
                out.add(FileInfo(app.appName + ".apk", path, FileType.APK, file.length(), file.lastModified(), AppUtils.isFileSelected(path), app.packageName, app.applicationInfo))
            }
        }
        searchResults.postValue(out)
        hideLoading()
    }

    suspend fun collectFiles(folder: File, query: String, out: ArrayList<FileInfo>) {
        val lowerName = folder.name.lowercase(Locale.getDefault())
        val lowerQuery = query.lowercase(Locale.getDefault())

        // Directories are never added themselves, only descended into below.
        if (ck.l_2.d0(lowerName, lowerQuery) && !folder.isDirectory) {
            val type = bl.c_2.a(folder.name)

            val mime = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(type.lowercase(Locale.getDefault()))

            val selected = AppUtils.isSelected(folder.absolutePath)
            val lowerType = type.lowercase(Locale.ROOT)

            // Branches are tried in order and the first match wins: a type of mkv with no MIME
            // mapping still becomes VIDEO through the extension list, and the APK check is reached
            // only when no media branch matched.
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
            // An exception while listing or recursing is reported and ends the loop for this
            // folder, so its later children are not visited.
            try {
                val children = cl.a_2.j(folder.listFiles())

                for (child in children) {
                    // An inactive or null job skips each remaining child without recursing, so the
                    // walk unwinds quickly.
                    if (job?.isActive() != true) continue
                    collectFiles(child, query, out)
                }
            } catch (throwable: Exception) {
                tc.b_2.a().b(throwable)
            }
        }
    }
}
