/*
 * Lists the twelve kinds of entry that FileInfo, FolderInfo, ImageInfo and MusicInfo tag
 * themselves with.
 */
package app.filemanager.model;

import common.SharedCompanion;

public enum FileType {
    APK,
    PHOTO,
    VIDEO,
    MUSIC,
    FOLDER,
    PDF,
    ZIP,
    DOC,
    OTHERS,
    STORAGE,
    HEADER,
    CONTACT;

    public static final SharedCompanion Companion = new SharedCompanion(16);

}
