package app.filemanager.model;

import java.io.File;

/**
 * One video from MediaStore. size is the file length read when the list was loaded; duration is the
 * MediaStore value in milliseconds as text, or null when it could not be read.
 */
public final class VideoInfo {

    public final String path;

    public final File file;

    public final long timeInMills;

    public final String name;

    public final long size;

    public final String duration;

    public boolean isSelected;

    public VideoInfo(String path, File file, long timeInMills, String name, long size, String duration) {
        this.path = path;
        this.file = file;
        this.timeInMills = timeInMills;
        this.name = name;
        this.size = size;
        this.duration = duration;
        this.isSelected = false;
    }

    @Override
    public final String toString() {
        return "VideoInfo(path=" + this.path + ", name=" + this.name + ", size=" + this.size + ", duration=" + this.duration + ", isSelected=" + this.isSelected + ")";
    }
}
