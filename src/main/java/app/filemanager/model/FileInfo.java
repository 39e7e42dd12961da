/*
 * Describes one listed entry: its name, path, FileType, size, time in milliseconds and selection
 * flag, plus an optional package name and ApplicationInfo. The six-argument constructor delegates
 * to the full one with null for those last two fields. equals checks each field in turn and
 * returns false at the first mismatch. hashCode folds the same fields with multiplier 31, so equal
 * instances hash alike. name, isSelected and applicationInfo can be reassigned after construction,
 * which changes both results.
 */
package app.filemanager.model;

import android.content.pm.ApplicationInfo;

import uj.j_2;

public final class FileInfo {

    public String name;

    public final String filePath;

    public final FileType fileType;

    public final long size;

    public boolean isSelected;

    public final long timeInMills;

    public final String packageName;

    public ApplicationInfo applicationInfo;


    public FileInfo(String name, String filePath, FileType fileType, long size, long timeInMills, boolean isSelected) {
        // Entries built this way leave packageName and applicationInfo null, and hashCode maps
        // those nulls to 0.
        this(name, filePath, fileType, size, timeInMills, isSelected, null, null);
    }

    public FileInfo(String name, String filePath, FileType fileType, long size, long timeInMills, boolean isSelected, String packageName, ApplicationInfo applicationInfo) {
        this.name = name;
        this.filePath = filePath;
        this.fileType = fileType;
        this.size = size;
        this.timeInMills = timeInMills;
        this.isSelected = isSelected;
        this.packageName = packageName;
        this.applicationInfo = applicationInfo;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FileInfo)) {
            return false;
        } else {
            FileInfo fileInfo = (FileInfo) other;
            if (!j_2.a(name, fileInfo.name)) {
                return false;
            } else if (!j_2.a(filePath, fileInfo.filePath)) {
                return false;
            } else if (fileType != fileInfo.fileType) {
                return false;
            } else if (size != fileInfo.size) {
                return false;
            } else if (timeInMills != fileInfo.timeInMills) {
                return false;
            } else if (isSelected != fileInfo.isSelected) {
                return false;
            } else if (!j_2.a(this.packageName, fileInfo.packageName)) {
                return false;
            } else {
                if (!j_2.a(applicationInfo, fileInfo.applicationInfo)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // name, filePath and fileType are dereferenced here without a null check, so hashCode
        // throws NullPointerException if any of them is null, even though equals compares them
        // through j_2.a.
        int result = name.hashCode();
        result = (result * 31 + filePath.hashCode()) * 31 + fileType.hashCode();
        result = (result * 31 + Long.hashCode(size)) * 31 + Long.hashCode(timeInMills);
        result = result * 31 + (isSelected ? 1231 : 1237);

        result = result * 31 + (packageName == null ? 0 : packageName.hashCode());
        result *= 31;

        return result + (applicationInfo == null ? 0 : applicationInfo.hashCode());
    }

    @Override
    public final String toString() {
        return "FileInfo(name=" + name + ", filePath=" + filePath + ", fileType=" + fileType + ", size=" + size + ", timeInMills=" + timeInMills + ", isSelected=" + isSelected + ", packageName=" + packageName + ", applicationInfo=" + applicationInfo + ")";
    }
}
