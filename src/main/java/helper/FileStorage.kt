/*
 * Both open functions try the chosen document tree first. When the tree is off or yields no
 * document, they fall back to a plain file under ShareIn on shared storage. Plain-file paths pass
 * through within, which rejects anything that resolves outside its base directory, and then
 * through openFile, which picks an unused name.
 */
package helper

import android.app.Service
import android.os.Environment
import android.os.ParcelFileDescriptor
import app.filemanager.model.FileType
import app.util.AppUtils
import app.util.TreeStorage
import prefs.AppPreferences
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

/**
 * Where received files are written. With an SD-card tree chosen (is_external_storage_selected and
 * file_uri_store_path) a file goes to ShareIn/<category> or ShareIn/Folders/<relative path> of
 * that tree; otherwise to ShareIn/<category> on the shared storage. Each open returns the stream,
 * the path the file got, and the descriptor to close after the stream (null outside the tree).
 */
object FileStorage {

    fun openReceivedFile(service: Service, fileName: String, category: String): Triple<FileOutputStream, String, ParcelFileDescriptor?> {
        if (isTreeSelected(service)) {
            val document = TreeStorage.i(service, fileName, category)
            // A null document does not fail the call; it drops through to the shared-storage path
            // below.
            if (document != null) {
                return openDocument(service, document)
            }
        }
        val shareIn = File(Environment.getExternalStorageDirectory(), "ShareIn")
        // The category directory itself is checked first, so a category such as "../x" throws
        // IOException before any directory is created.
        return openFile(within(shareIn, File(shareIn, category)), fileName)
    }

    fun openFolderEntryFile(service: Service, fileName: String, relativePath: String): Triple<FileOutputStream, String, ParcelFileDescriptor?> {
        if (isTreeSelected(service)) {
            val document = TreeStorage.j(service, fileName, relativePath)
            if (document != null) {
                return openDocument(service, document)
            }
        }
        val folders = File(File(Environment.getExternalStorageDirectory(), "ShareIn"), "Folders")
        // relativePath may span several segments. "a/../../b" resolves to ShareIn/b, outside
        // Folders, so within throws.
        return openFile(within(folders, File(folders, relativePath)), fileName)
    }

    fun fileTypeOf(fileName: String): FileType {
        // Takes the lowercased text after the last dot, or an empty string when there is no dot:
        // "Photo.JPG" gives "jpg".
        val extension = fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)
        return AppUtils.categorizeExtension(extension)
    }

    private fun isTreeSelected(service: Service): Boolean {
        val preferences = AppPreferences.getInstance(service).preferences
        // Both the flag and a non-blank stored tree path are required; missing keys read as false
        // and empty.
        return preferences.getBoolean("is_external_storage_selected", false) &&
            !preferences.getString("file_uri_store_path", "").isNullOrBlank()
    }

    private fun openDocument(service: Service, document: storage.TreeDocument): Triple<FileOutputStream, String, ParcelFileDescriptor?> {
        // The file is opened for writing, and !! throws if the resolver returns null.
        val descriptor = service.contentResolver.openFileDescriptor(document.uri, "w")!!
        // When the call returns null, the URI text serves as the path.
        val path = com.bumptech.glide.f_2.t(service, document.uri) ?: document.uri.toString()
        return Triple(FileOutputStream(descriptor.fileDescriptor), path, descriptor)
    }

    // An existing file keeps its name; the new one gets " (1)", " (2)" ... before the extension.
    private fun openFile(directory: File, fileName: String): Triple<FileOutputStream, String, ParcelFileDescriptor?> {
        directory.mkdirs()
        var target = File(directory, fileName)
        // With no dot, substringBeforeLast returns the whole name and the extension stays empty,
        // so "notes" becomes "notes (1)". "a.txt" becomes "a (1).txt", then "a (2).txt".
        val base = fileName.substringBeforeLast('.')
        val extension = if (fileName.contains('.')) "." + fileName.substringAfterLast('.') else ""
        var count = 1
        while (target.exists()) {
            target = File(directory, "$base ($count)$extension")
            count++
        }
        // The final name is checked too, so a fileName containing separators or ".." that leaves
        // the directory throws instead of being written.
        return Triple(FileOutputStream(within(directory, target)), target.path, null)
    }

    private fun within(base: File, child: File): File {
        val root = base.canonicalPath
        val path = child.canonicalPath
        // Adding the separator stops a sibling such as "ShareIn2" from passing as inside
        // "ShareIn"; the base directory itself is accepted.
        if (path != root && !path.startsWith(root + File.separator)) {
            throw IOException("Path outside ${base.path}")
        }
        return child
    }
}
