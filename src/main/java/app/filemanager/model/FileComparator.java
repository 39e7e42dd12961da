package app.filemanager.model;

import java.util.Comparator;

/**
 * Sort orders of the chooser tabs, chosen by id. The sort sheet offers four orders, index 0 to 3:
 * name A to Z, name Z to A, newest first, largest first. Each tab maps the index to its own ids:
 * music 9, 8, 10, 11; photos 13, 12, 14, 15; videos 17, 16, 18, 19; apps 26/27, 24/25, 20/21,
 * 22/23 (the user list and the system list). 28 and 29 are the newest-first orders the music and
 * video loaders apply before anything is chosen.
 */
public final class FileComparator implements Comparator {

    public final int id;

    public FileComparator(int id) {
        this.id = id;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.id) {
            case 8:
                return ((MusicInfo) second).name.compareToIgnoreCase(((MusicInfo) first).name);
            case 9:
                return ((MusicInfo) first).name.compareToIgnoreCase(((MusicInfo) second).name);
            case 10:
            case 28:
                return Long.compare(((MusicInfo) second).timeInMills, ((MusicInfo) first).timeInMills);
            case 11:
                return Long.compare(((MusicInfo) second).file.length(), ((MusicInfo) first).file.length());
            case 12:
                return ((ImageInfo) second).name.compareToIgnoreCase(((ImageInfo) first).name);
            case 13:
                return ((ImageInfo) first).name.compareToIgnoreCase(((ImageInfo) second).name);
            case 14:
                return Long.compare(((ImageInfo) second).timeInMills, ((ImageInfo) first).timeInMills);
            case 15:
                return Long.compare(((ImageInfo) second).size, ((ImageInfo) first).size);
            case 16:
                return ((VideoInfo) second).name.compareToIgnoreCase(((VideoInfo) first).name);
            case 17:
                return ((VideoInfo) first).name.compareToIgnoreCase(((VideoInfo) second).name);
            case 18:
            case 29:
                return Long.compare(((VideoInfo) second).timeInMills, ((VideoInfo) first).timeInMills);
            case 19:
                return Long.compare(((VideoInfo) second).size, ((VideoInfo) first).size);
            case 20:
            case 21:
                return Long.compare(((AppInfo) second).timeInMills, ((AppInfo) first).timeInMills);
            case 22:
            case 23:
                return Long.compare(((AppInfo) second).fileSize, ((AppInfo) first).fileSize);
            case 24:
            case 25:
                return String.valueOf(((AppInfo) second).appName).compareToIgnoreCase(String.valueOf(((AppInfo) first).appName));
            default:
                return String.valueOf(((AppInfo) first).appName).compareToIgnoreCase(String.valueOf(((AppInfo) second).appName));
        }
    }
}
