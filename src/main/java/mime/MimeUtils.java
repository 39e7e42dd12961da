package mime;

import java.io.File;
import java.util.Locale;

import app.filemanager.model.FileType;

/**
 * File helpers of the storage tab: the kind of a file from its name, and the size of a file or of
 * everything under a folder.
 */
public final class MimeUtils {

    private MimeUtils() {
    }

    /**
     * The kind of a file from the extension of its name.
     */
    public static FileType getFileType(String name) {
        String extension = bl.c_2.a(name).toLowerCase(Locale.ROOT);
        switch (extension) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "webp":
            case "bmp":
                return FileType.PHOTO;
            case "mp4":
            case "mkv":
            case "webm":
            case "avi":
            case "mov":
            case "flv":
            case "3gp":
                return FileType.VIDEO;
            case "mp3":
            case "wav":
            case "aac":
            case "ogg":
            case "m4a":
            case "flac":
                return FileType.MUSIC;
            case "apk":
                return FileType.APK;
            default:
                return FileType.OTHERS;
        }
    }

    /**
     * The length of a file, or the total length of the files under a folder.
     */
    public static long getFileSize(File file) {
        if (file == null) {
            return 0L;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long total = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += getFileSize(child);
            }
        }
        return total;
    }

    /**
     * The storage the app receives into, for its free-space figures: the SD card chosen in the
     * settings (file_store_path), else the shared storage.
     */
    public static String getStoragePath(android.content.Context context) {
        android.content.SharedPreferences preferences = prefs.AppPreferences.getInstance(context).preferences;
        String sdCard = preferences.getString("file_store_path", "");
        if (preferences.getBoolean("is_external_storage_selected", false) && sdCard != null && !sdCard.trim().isEmpty()) {
            return sdCard;
        }
        return android.os.Environment.getExternalStorageDirectory().getPath();
    }

    public static long computeSize(File file) {
        return getFileSize(file);
    }
}
