/*
 * Holds one photo entry with its path, name, size, time in milliseconds, a HeaderType, and a
 * selection flag that starts false. fileType is fixed to PHOTO, and the header type comes from one
 * bit of the constructor's mask. equals and hashCode cover every field, isSelected included, so
 * setSelected changes both results.
 */
package app.filemanager.model;

import app.filemanager.model.HeaderType;
import uj.j_2;

public final class ImageInfo {

    public final FileType fileType;

    public final String path;

    public final long timeInMills;

    public final String name;

    public final long size;

    public final HeaderType headerType;

    public boolean isSelected;


    /**
     * Arguments come in the order mask, time, size, path, name. path and name are stored
     * unchecked, and hashCode dereferences both.
     */
    public ImageInfo(int defaultsMask, long timeInMills, long size, String path, String name) {

        this.fileType = FileType.PHOTO;
        this.path = path;
        this.timeInMills = timeInMills;
        this.name = name;
        this.size = size;
        // bit 0x20 of defaultsMask selects the default header type
        this.headerType = (defaultsMask & 0x20) != 0 ? HeaderType.ITEM : HeaderType.TITLE;
        this.isSelected = false;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ImageInfo)) {
            return false;
        } else {
            ImageInfo imageInfo = (ImageInfo) other;
            if (this.fileType != imageInfo.fileType) {
                return false;
            } else if (!j_2.a(this.path, imageInfo.path)) {
                return false;
            } else if (this.timeInMills != imageInfo.timeInMills) {
                return false;
            } else if (!j_2.a(this.name, imageInfo.name)) {
                return false;
            } else if (this.size != imageInfo.size) {
                return false;
            } else if (this.headerType != imageInfo.headerType) {
                return false;
            } else if (this.isSelected != imageInfo.isSelected) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // fileType is always PHOTO, so this first term is the same for every instance within one
        // run. Enum.hashCode is identity-based and may differ between runs.
        int result = this.fileType.hashCode();
        result = (result * 31 + this.path.hashCode()) * 31 + Long.hashCode(this.timeInMills);
        result = (result * 31 + this.name.hashCode()) * 31 + Long.hashCode(this.size);
        result = result * 31 + this.headerType.hashCode();
        return result * 31 + (this.isSelected ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "ImageInfo(fileType=" + this.fileType + ", path=" + this.path + ", timeInMills=" + this.timeInMills + ", name=" + this.name + ", size=" + this.size + ", headerType=" + this.headerType + ", isSelected=" + this.isSelected + ")";
    }

}
