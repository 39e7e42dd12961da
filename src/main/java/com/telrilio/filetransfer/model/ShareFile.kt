/*
 * Holds one file's transfer record: source and destination paths, size, bytes sent, cancel, delete
 * and sent flags, an optional SerialBitmap thumbnail and a free-form type string. Being
 * Serializable, it can be written whole to an object stream, and the thumbnail goes along through
 * SerialBitmap's own hooks. The type string drives fileTypeBy, which in turn drives
 * shareInFilePath, so both are recomputed on each read and follow any reassignment of fileTypeStr.
 */
package com.telrilio.filetransfer.model

import androidx.annotation.Keep
import app.filemanager.model.FileType
import java.io.Serializable
import java.util.UUID

/**
 * Mask example for the secondary constructor: 0x6 resets name to null and size to 0. Bits 0x1 and
 * 0x800 are never tested, so filePath and fileTypeStr are always taken as passed. A null id yields
 * a fresh UUID-plus-milliseconds id even without bit 0x400.
 */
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
        /**
         * A fixed UID lets streams written earlier deserialize while the fields stay compatible.
         */
        private const val serialVersionUID = -7467145807636540257L
    }

    /**
     * The form the Java screens call (the compiler's default-arguments constructor as they see
     * it): the fifteen values, then a mask in which bit i gives parameter i its default.
     */
    constructor(
        filePath: String, name: String?, size: Long, bytesSent: Long, isCancel: Boolean, isDelete: Boolean,
        isSent: Boolean, packageName: String?, bitmap: SerialBitmap?, newFilePath: String?, id: String?,
        fileTypeStr: String?, isSender: Any?, fileCount: Any?, filesSize: Any?, mask: Int, marker: Any?
    ) : this(
        filePath,
        if (mask and 0x2 != 0) null else name,
        if (mask and 0x4 != 0) 0 else size,
        if (mask and 0x8 != 0) 0 else bytesSent,
        if (mask and 0x10 != 0) false else isCancel,
        if (mask and 0x20 != 0) false else isDelete,
        if (mask and 0x40 != 0) false else isSent,
        if (mask and 0x80 != 0) null else packageName,
        if (mask and 0x100 != 0) null else bitmap,
        if (mask and 0x200 != 0) null else newFilePath,
        if (mask and 0x400 != 0 || id == null) "" + UUID.randomUUID() + System.currentTimeMillis() else id,
        fileTypeStr,
        if (mask and 0x1000 != 0) true else isSender as Boolean?,
        if (mask and 0x2000 != 0) 0 else fileCount as Int?,
        if (mask and 0x4000 != 0) 0 else filesSize as Long?,
    )

    val fileTypeBy: FileType get() {
        // Lowercasing makes the match case-insensitive, so "PDF" gives PDF; null or unknown
        // strings give OTHERS.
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
        // FOLDER, HEADER, CONTACT and OTHERS fall to the Others folder.
        when (fileTypeBy) {
            FileType.APK -> return "/sdcard/ShareIn/Apps/"
            FileType.PHOTO -> return "/sdcard/ShareIn/Pictures/"
            FileType.VIDEO -> return "/sdcard/ShareIn/Videos/"
            FileType.MUSIC -> return "/sdcard/ShareIn/Music/"
            FileType.DOC, FileType.PDF, FileType.ZIP -> return "/sdcard/ShareIn/Documents"
            else -> return "/sdcard/ShareIn/Others/"
        }
    }

    /**
     * A null isSender counts as false here, although the property defaults to true.
     */
    fun isSender_2() = isSender == true
}
