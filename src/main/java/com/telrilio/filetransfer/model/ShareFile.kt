package com.telrilio.filetransfer.model

import androidx.annotation.Keep
import app.filemanager.model.FileType
import java.io.Serializable
import java.util.UUID

@Keep
data class ShareFile(
    var filePath: String,
    var name: String? = null,
    var size: Long = 0,
    var bytesSent: Long = 0,
    var isCancel: Boolean = false,
    var isDelete: Boolean = false,
    var isSent: Boolean = false,
    var packageName: String? = null,
    var bitmap: SerialBitmap? = null,
    var newFilePath: String? = null,
    val id: String = "" + UUID.randomUUID() + System.currentTimeMillis(),
    var fileTypeStr: String?,
    var isSender: Boolean? = true,
    var fileCount: Int? = 0,
    var filesSize: Long? = 0,
) : Serializable {

    companion object {
        private const val serialVersionUID = -7467145807636540257L
    }

    val fileTypeBy: FileType get() {
        when (this.fileTypeStr?.lowercase()) {
            "folder", "folders" -> return FileType.FOLDER
            "header" -> return FileType.HEADER
            "apk" -> return FileType.APK
            "doc" -> return FileType.DOC
            "pdf" -> return FileType.PDF
            "zip" -> return FileType.ZIP
            "music" -> return FileType.MUSIC
            "photo" -> return FileType.PHOTO
            "video" -> return FileType.VIDEO
            "contact" -> return FileType.CONTACT
            else -> return FileType.OTHERS
        }
    }

    val shareInFilePath: String get() {
        when (fileTypeBy) {
            FileType.APK -> return "/sdcard/ShareIn/Apps/"
            FileType.PHOTO -> return "/sdcard/ShareIn/Pictures/"
            FileType.VIDEO -> return "/sdcard/ShareIn/Videos/"
            FileType.MUSIC -> return "/sdcard/ShareIn/Music/"
            FileType.DOC, FileType.PDF, FileType.ZIP -> return "/sdcard/ShareIn/Documents"
            else -> return "/sdcard/ShareIn/Others/"
        }
    }

    fun isSenderTrue() = isSender == true
}
