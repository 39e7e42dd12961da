/*
 * Describes one folder or storage entry with its File object, size, time in milliseconds, icon
 * int, free-space string, a large-file flag, and a selection flag that starts false. The
 * constructor takes a defaultsMask whose bits replace three arguments with defaults before the
 * j_2.e calls run. equals and hashCode cover every field, including isSelected, which is the only
 * field that can change after construction.
 */
package app.filemanager.model;

import uj.j_2;

import java.io.File;

public final class FolderInfo {

    public final String name;

    public final String path;

    public final FileType fileType;

    public final File file;

    public final long size;

    public final long timeInMills;

    public boolean isSelected;

    public final int icon;

    public final String freeSpace;

    public final boolean isLargeFile;


    public FolderInfo(String name, String path, FileType fileType, File file, long size, long timeInMills, int icon, String freeSpace, boolean isLargeFile, int defaultsMask) {

        // bits of defaultsMask select the default values of icon, freeSpace and isLargeFile
        if ((defaultsMask & 0x80) != 0) {
            // Bit 0x80 forces icon to 0. For example, a mask of 0x180 sets icon to 0 and freeSpace
            // to the empty string, while isLargeFile keeps its argument.
            icon = 0;
        }
        if ((defaultsMask & 0x100) != 0) {
            freeSpace = "";
        }
        // These run after the defaults above, so a freeSpace passed with bit 0x100 set reaches
        // j_2.e already replaced.
        j_2.e("name", name);
        j_2.e("file", file);
        j_2.e("freeSpace", freeSpace);
        this.name = name;
        this.path = path;
        this.fileType = fileType;
        this.file = file;
        this.size = size;
        this.timeInMills = timeInMills;
        this.isSelected = false;
        this.icon = icon;
        this.freeSpace = freeSpace;
        // Bit 0x200 forces false; without that bit the argument is kept.
        this.isLargeFile = (defaultsMask & 0x200) != 0 ? false : isLargeFile;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FolderInfo)) {
            return false;
        } else {
            FolderInfo folderInfo = (FolderInfo) other;
            if (!j_2.a(this.name, folderInfo.name)) {
                return false;
            } else if (!j_2.a(this.path, folderInfo.path)) {
                return false;
            } else if (this.fileType != folderInfo.fileType) {
                return false;
            } else if (!j_2.a(this.file, folderInfo.file)) {
                return false;
            } else if (this.size != folderInfo.size) {
                return false;
            } else if (this.timeInMills != folderInfo.timeInMills) {
                return false;
            } else if (this.isSelected != folderInfo.isSelected) {
                return false;
            } else if (this.icon != folderInfo.icon) {
                return false;
            } else if (!j_2.a(freeSpace, folderInfo.freeSpace)) {
                return false;
            } else {
                if (isLargeFile != folderInfo.isLargeFile) {
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // name, path, fileType, file and freeSpace are dereferenced without null checks, so
        // hashCode throws NullPointerException if any of them is null.
        int result = name.hashCode();
        result = (result * 31 + path.hashCode()) * 31 + fileType.hashCode();
        result = (result * 31 + file.hashCode()) * 31 + Long.hashCode(size);
        result = (result * 31 + Long.hashCode(timeInMills)) * 31 + (isSelected ? 1231 : 1237);
        result = (result * 31 + Integer.hashCode(icon)) * 31;
        result = result + freeSpace.hashCode();

        result = result * 31 + (isLargeFile ? 1231 : 1237);

        return result;
    }

    @Override
    public final String toString() {
        return "FolderInfo(name=" + name + ", path=" + path + ", fileType=" + fileType + ", file=" + file + ", size=" + size + ", timeInMills=" + timeInMills + ", isSelected=" + isSelected + ", icon=" + icon + ", freeSpace=" + freeSpace + ", isLargeFile=" + isLargeFile + ")";
    }
}
