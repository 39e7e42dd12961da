/*
 * Holds one music entry: path, File, time in milliseconds, name, an album id, preformatted size
 * and duration strings, and a selection flag that starts false. hashCode and toString also fold in
 * two constants, FileType.MUSIC and an isCancel value of false. equals never compares these
 * because no instance can differ in them.
 */
package app.filemanager.model;

import uj.j_2;

import java.io.File;

public final class MusicInfo {

    public final String path;

    public final File file;

    public final long timeInMills;

    public final String name;

    public final long albumId;

    public boolean isSelected;

    public final String readableSize;

    public final String duration;


    public MusicInfo(String path, File file, long timeInMills, String name, long albumId, String readableSize, String duration) {

        this.path = path;
        this.file = file;
        this.timeInMills = timeInMills;
        this.name = name;
        this.albumId = albumId;
        this.isSelected = false;
        this.readableSize = readableSize;
        this.duration = duration;
    }


    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof MusicInfo) {
            MusicInfo musicInfo = (MusicInfo) other;
            // path, file and name are compared with equals on this instance's own fields and must
            // not be null, while readableSize and duration go through j_2.a.
            if (this.path.equals(musicInfo.path) && this.file.equals(musicInfo.file) && this.timeInMills == musicInfo.timeInMills && this.name.equals(musicInfo.name) && this.albumId == musicInfo.albumId && this.isSelected == musicInfo.isSelected && j_2.a(this.readableSize, musicInfo.readableSize) && j_2.a(this.duration, musicInfo.duration)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // FileType.MUSIC.hashCode() is the same for every instance within one run, so it shifts
        // all hashes alike and does not change which instances collide.
        int result = FileType.MUSIC.hashCode() * 31 + this.path.hashCode();
        result = (result * 31 + this.file.hashCode()) * 31 + Long.hashCode(this.timeInMills);
        result = (result * 31 + this.name.hashCode()) * 31 + Long.hashCode(this.albumId);
        result = result * 31 + (this.isSelected ? 1231 : 1237);
        // isCancel is always false
        result = result * 31 + 1237;

        // readableSize and duration may be null here, and each null adds 0.
        result = result * 31 + (this.readableSize == null ? 0 : this.readableSize.hashCode());
        result *= 31;

        return result + (this.duration == null ? 0 : this.duration.hashCode());
    }

    @Override
    public final String toString() {
        // Prints fileType=MUSIC and isCancel=false for every instance.
        return "MusicInfo(fileType=" + FileType.MUSIC + ", path=" + this.path + ", file=" + this.file + ", timInMills=" + this.timeInMills + ", name=" + this.name + ", albumId=" + this.albumId + ", isSelected=" + this.isSelected + ", isCancel=" + false + ", readableSize=" + this.readableSize + ", duration=" + this.duration + ")";
    }
}
