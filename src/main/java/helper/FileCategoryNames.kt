package helper

import app.filemanager.model.FileType

/**
 * The ShareIn folder each file type is stored in. The sender writes this name with every file and
 * the receiver saves the file under it ("Folders" marks a folder).
 */
object FileCategoryNames {
    @JvmField
    val byType: Map<FileType, String> = mapOf(
        FileType.APK to "Apps",
        FileType.PHOTO to "Pictures",
        FileType.VIDEO to "Videos",
        FileType.MUSIC to "Music",
        FileType.DOC to "Documents",
        FileType.PDF to "Documents",
        FileType.ZIP to "Documents",
        FileType.FOLDER to "Folders",
        FileType.OTHERS to "Others"
    )
}
