/*
 * Static helpers for a file-sharing screen set: they sort files into categories by extension, open
 * a file with a matching viewer, and format durations and byte counts as display text. They also
 * keep the chosen-file map held in FileChooserFragment.selectionCache, where storeSelectedFile,
 * removeSelectedFile and isFileSelected read one shared LinkedHashMap through that object.
 * Background work is started on IoDispatcher in GlobalScope, and most failures go to CrashReporter
 * instead of being thrown. Many methods near the end only forward to earlier ones, so behaviour
 * changes belong in the method they forward to.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.lifecycle.k0_2;
import androidx.viewbinding.ViewBindings;

import app.filemanager.model.FileType;
import app.paging.SuspendActions;
import coroutines.CoroutineBuilders;
import kotlinx.coroutines.GlobalScope;
import crash.CrashReporter;
import toast.ToastUtils;
import kotlin.LazyThreadSafetyMode;
import ej.l_2;
import kotlin.jvm.functions.Function0;
import player.VideoPlayerLauncher;
import scheduling.IoDispatcher;
import text.StringMatch;
import viewer.PhotoViewerLauncher;

import com.telrilio.filetransfer.model.ShareFile;
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;

import java.io.File;
import java.text.DecimalFormat;
import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public abstract class AppUtils {
    /**
     * Maps a bare extension (no dot) to a FileType. The photo, music and video checks compare the
     * raw string, so only lowercase spellings match them. The APK, PDF, DOC and ZIP checks
     * lower-case first, so "APK" still gives APK. A null extension throws on the first equals
     * call.
     */
    public static final FileType categorizeExtension(String extension) {
        if (!extension.equals("png") && !extension.equals("jpg") && !extension.equals("jpeg")) {
            if (!extension.equals("mp3") && !extension.equals("wav")) {
                if (!extension.equals("mp4") && !extension.equals("mkv") && !extension.equals("webm") && !extension.equals("avi")
                        && !extension.equals("mov") && !extension.equals("flv")) {
                    Locale locale = Locale.ROOT;
                    String lowerExtension = extension.toLowerCase(locale);
                    if (lowerExtension.equals("apk")) {
                        return FileType.APK;
                    }
                    if (lowerExtension.equals("pdf")) {
                        return FileType.PDF;
                    }
                    if (lowerExtension.equals("doc")) {
                        return FileType.DOC;
                    }
                    if (lowerExtension.equals("zip")) {
                        return FileType.ZIP;
                    }
                    return FileType.OTHERS;
                }
                return FileType.VIDEO;
            }
            return FileType.MUSIC;
        }
        return FileType.PHOTO;
    }
    /**
     * Gives total whole minutes, not minutes within the hour, zero-padded to two digits: 65,000 ms
     * gives "01", and 3,725,000 ms gives "62".
     */
    public static final String formatMinutes(int millis) {
        int minutes = millis / 1000 / 60;
        String result;
        if (minutes < 10) {
            result = "0" + minutes;
        } else {
            result = String.valueOf(minutes);
        }

        return result;
    }
    /**
     * Gives seconds within the minute, padded to two digits: 65,000 ms is 65 whole seconds, 65 %
     * 60 = 5, so the result is "05".
     */
    public static final String formatSeconds(int millis) {
        int seconds = millis / 1000 % 60;
        String result;
        if (seconds < 10) {
            result = "0" + seconds;
        } else {
            result = String.valueOf(seconds);
        }

        return result;
    }
    /**
     * Hours wrap at 24, so whole days are dropped. 3,725,000 ms gives "1:02:05", and 125,000 ms
     * has zero hours, so the shorter form "02:05" is used.
     */
    public static final String formatDuration(long millis) {
        try {
            long seconds = (millis / 1000) % 60;
            long minutes = (millis / 60000) % 60;
            long hours = (millis / 3600000) % 24;
            return hours != 0
                    ? String.format("%d:%02d:%02d", hours, minutes, seconds)
                    : String.format("%02d:%02d", minutes, seconds);
        } catch (Exception e) {
            return "";
        }
    }
    /** The time left of a transfer, given in seconds, as formatDaysHoursMinutes writes it. */
    public static final String formatRemainingTime(long seconds) {
        return formatDaysHoursMinutes(java.util.concurrent.TimeUnit.SECONDS.toMillis(seconds));
    }
    /**
     * Peels off days, then hours, then minutes, subtracting each from millis so the next unit sees
     * only the remainder. 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second: "1 Days 1
     * Hours 1 Min 1 Sec". Zero parts are left out but their separating spaces stay, so 5,000 ms
     * gives three spaces before "5 Sec". Seconds always appear.
     */
    public static final String formatDaysHoursMinutes(long millis) {
        long days = java.util.concurrent.TimeUnit.MILLISECONDS.toDays(millis);
        millis -= java.util.concurrent.TimeUnit.DAYS.toMillis(days);

        long hours = java.util.concurrent.TimeUnit.MILLISECONDS.toHours(millis);
        millis -= java.util.concurrent.TimeUnit.HOURS.toMillis(hours);

        long minutes = java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(millis);
        millis -= java.util.concurrent.TimeUnit.MINUTES.toMillis(minutes);

        long seconds = java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(millis);

        return (days > 0 ? days + " Days" : "") + " "
                + (hours > 0 ? hours + " Hours" : "") + " "
                + (minutes > 0 ? minutes + " Min" : "") + " "
                + seconds + " Sec";
    }
    /**
     * Gives a short vibration, then picks a MIME type from the lower-cased file name's suffix and
     * starts a VIEW intent. Images and videos go to the in-app launchers and return before any
     * intent is started.
     */
    public static final void openFile(Context context, File file) {
        // A vibration failure is reported and ignored, so opening the file still goes ahead.
        try {
            Vibrator vibrator = (Vibrator) context.getApplicationContext()
                    .getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                ToastUtils.vibrate(vibrator, 70L);
            }
        } catch (Exception e) {
            CrashReporter.getInstance().report(e);
        }
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent("android.intent.action.VIEW");
        String fileName = file.getName();
        String lowerName = fileName.toLowerCase(Locale.ROOT);
        // The tests run in order and the first suffix that matches wins; .mp3 files are sent with
        // the same audio/x-wav type as .wav.
        if (StringMatch.endsWith(lowerName, ".doc", false) || StringMatch.endsWith(lowerName, ".docx", false)) {
            intent.setDataAndType(uri, "application/msword");
        } else if (StringMatch.endsWith(lowerName, ".pdf", false)) {
            intent.setDataAndType(uri, "application/pdf");
        } else if (StringMatch.endsWith(lowerName, ".ppt", false) || StringMatch.endsWith(lowerName, ".pptx", false)) {
            intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
        } else if (StringMatch.endsWith(lowerName, ".xls", false) || StringMatch.endsWith(lowerName, ".xlsx", false)) {
            intent.setDataAndType(uri, "application/vnd.ms-excel");
        } else if (StringMatch.endsWith(lowerName, ".zip", false) || StringMatch.endsWith(lowerName, ".rar", false)) {
            intent.setDataAndType(uri, "application/zip");
        } else if (StringMatch.endsWith(lowerName, ".rtf", false)) {
            intent.setDataAndType(uri, "application/rtf");
        } else if (StringMatch.endsWith(lowerName, ".wav", false) || StringMatch.endsWith(lowerName, ".mp3", false)) {
            intent.setDataAndType(uri, "audio/x-wav");
        } else if (StringMatch.endsWith(lowerName, ".gif", false)) {
            intent.setDataAndType(uri, "image/gif");
        } else if (StringMatch.endsWith(lowerName, ".jpg", false) || StringMatch.endsWith(lowerName, ".jpeg", false)
                || StringMatch.endsWith(lowerName, ".png", false)) {
            String path = file.getAbsolutePath();
            PhotoViewerLauncher.open(context, path);
            return;
        } else if (StringMatch.endsWith(lowerName, ".txt", false)) {
            intent.setDataAndType(uri, "text/plain");
        } else if (StringMatch.endsWith(lowerName, ".3gp", false) || StringMatch.endsWith(lowerName, ".mkv", false)
                || StringMatch.endsWith(lowerName, ".mpg", false) || StringMatch.endsWith(lowerName, ".mpeg", false)
                || StringMatch.endsWith(lowerName, ".mpe", false) || StringMatch.endsWith(lowerName, ".mp4", false)
                || StringMatch.endsWith(lowerName, ".avi", false) || StringMatch.endsWith(lowerName, ".webm", false)
                || StringMatch.endsWith(lowerName, ".flv", false)) {
            String path = file.getAbsolutePath();
            VideoPlayerLauncher.open(context, path);
            return;
        } else if (StringMatch.endsWith(lowerName, ".apk", false)) {
            try {
                // From API 29 the APK is handed over as a content URI from the app's FileProvider
                // authority. The install intent gets a read grant so the installer can open it.
                if (Build.VERSION.SDK_INT >= 29) {
                    Uri apkUri = FileProvider.getUriForFile(context, "com.telrilio.filetransfer.fileprovider", file);
                    intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                    intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
                    intent.setData(apkUri);
                    // setFlags replaces any flags, so it must come before the addFlags call below,
                    // or the new-task flag would be lost.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
            } catch (Exception exception) {
                // If building the install intent fails, a bare VIEW intent with no data is started
                // instead, and the error is reported.
                intent = new Intent("android.intent.action.VIEW");
                CrashReporter.getInstance().report(exception);
            }
        } else {
            intent.setDataAndType(uri, "*/*");
        }
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed because the context may not
        // be an Activity.
        intent.addFlags(268435456);
        // A missing handler or a rejected URI is reported rather than thrown to the caller.
        try {
            context.startActivity(intent);
        } catch (Exception exception) {
            CrashReporter.getInstance().report(exception);
        }
    }
/**
 * Adds the file under key to the map from selectionCache.d(), then passes the same map to
 * selectionCache.f. f is called even when the map is null.
 */
public static void storeSelectedFile(String key, ShareFile file) {
    if (file.getSize() < Long.MAX_VALUE) {
        k0_2 selectionCache = FileChooserFragment.selectionCache;
        Map selectedFiles = (LinkedHashMap) selectionCache.d();
        if (selectedFiles != null) {
            selectedFiles.put(key, file);
        }
        selectionCache.f(selectedFiles);
    }
    // The background action (code 7, carrying the file) is launched whether or not the size test
    // passed.
    CoroutineBuilders.launch(GlobalScope.INSTANCE, IoDispatcher.INSTANCE, null, new SuspendActions(7, file, null), 2);
}
/**
 * Looks up path in the same map that storeSelectedFile fills. A null map counts as not selected.
 */
public static boolean isFileSelected(String path) {
    AbstractMap selectedFiles = (LinkedHashMap) FileChooserFragment.selectionCache.d();
    return selectedFiles != null ? selectedFiles.containsKey(path) : false;
}

    public static l_2 createStrategy(Enum mode, Function0 initializer){
        return new l_2(mode, initializer);
    }
    /**
     * Launches action code 6 with the URI string on the IO dispatcher. Only errors thrown while
     * launching are caught here, not those from the action itself.
     */
    public static void runInBackground(String filesUriString) {
        try {
            CoroutineBuilders.launch(GlobalScope.INSTANCE, IoDispatcher.INSTANCE, null, new SuspendActions(6, filesUriString, null), 2);
        } catch (Exception e) {
            CrashReporter.getInstance().report(e);
        }
    }
    /**
     * Mirrors storeSelectedFile: the entry is removed from the map in place, and the map, possibly
     * null, is passed back through f.
     */
    public static void removeSelectedFile(String key) {
        k0_2 selectionCache = FileChooserFragment.selectionCache;
        AbstractMap selectedFiles = (LinkedHashMap) selectionCache.d();
        if (selectedFiles != null) {
            selectedFiles.remove(key);
        }
        selectionCache.f(selectedFiles);
    }
    /**
     * Reads the "_data" column of the first row for uri. A missing column throws from
     * getColumnIndexOrThrow, and an empty cursor makes getString throw. Both are reported and give
     * null. The cursor is closed in every case.
     */
    public static final String getFilePathFromUri(Context activityContext, Uri uri) {
        Cursor cursor = null;
        String path = null;
        try {
            String[] projection = new String[]{"_data"};
            cursor = activityContext.getContentResolver().query(uri, projection, null, null, null);

            Integer columnIndex;
            if (cursor != null) {
                columnIndex = cursor.getColumnIndexOrThrow("_data");
            } else {
                columnIndex = null;
            }
            if (cursor != null) {
                // The return value of moveToFirst is ignored, so an empty result is caught only
                // through the exception from getString.
                cursor.moveToFirst();
            }
            if (columnIndex != null && cursor != null) {
                path = cursor.getString(columnIndex);
            }
        } catch (Exception exception) {
            CrashReporter.getInstance().report(exception);
            path = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }
    public static final boolean isAtLeastAndroidS(){
      if (Build.VERSION.SDK_INT >= 31) {
          return true;
      }else return false;
    }

    /**
     * unitIndex is floor(log base 1024 of size). For 1,536 bytes that is about 1.058, which
     * becomes 1, so the value is 1,536 / 1024 = 1.5 and the text is "1.5 KB". Sizes of zero or
     * below give "0B" with no space, while all other results have a space before the unit.
     */
    public static final String formatFileSize(long size) {
        if (size <= 0L) {
            return "0B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unitIndex = (int) (Math.log10(value) / Math.log10(1024.0));
        return new DecimalFormat("#,##0.##").format(value / Math.pow(1024.0, unitIndex)) + " " + units[unitIndex];
    }

    /**
     * Uses the same unit choice as formatFileSize, but with fewer decimals for small units.
     * 1,600,000 bytes is 1.5259 MB, which prints as "1.5 MB" here and as "1.53 MB" in
     * formatFileSize.
     */
    public static final String formatFileSizePrecise(long size) {
        if (size <= 0L) {
            return "0B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        String[] patterns = {"#,##0.#", "#,##0.#", "#,##0.#", "#,##0.##", "#,##0.###"};
        double value = size;
        int unitIndex = (int) (Math.log10(value) / Math.log10(1024.0));
        return new DecimalFormat(patterns[unitIndex]).format(value / Math.pow(1024.0, unitIndex)) + " " + units[unitIndex];
    }

    public static final void reportException(Exception e) {
        CrashReporter.getInstance().report(e);
    }

    /** Same as formatFileSizePrecise. */
    public static final String formatFileSizeDecimal(long size) {
        return formatFileSizePrecise(size);
    }

    /** Same as formatFileSize. */
    public static final String formatSize(long size) {
        return formatFileSize(size);
    }

    /** Same as isFileSelected. */
    public static boolean isPathSelected(String path) {
        return isFileSelected(path);
    }

    /** Same as isFileSelected. */
    public static boolean isSelected(String path) {
        return isFileSelected(path);
    }

    /** Same as storeSelectedFile. */
    public static void addSelectedFile(String key, ShareFile file) {
        storeSelectedFile(key, file);
    }

    /** Same as createStrategy. */
    public static l_2 lazy(Enum mode, Function0 initializer) {
        return createStrategy(mode, initializer);
    }

    /** ViewBindings.findChildViewById: a view under one of root's children. */
    public static View findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** Same as findChildViewById. */
    public static View findViewByIdDeep(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** Same as reportException. */
    public static final void logError(Exception e) {
        reportException(e);
    }

    /** Same as reportException. */
    public static final void logException(Exception e) {
        reportException(e);
    }

    /** Same as reportException. */
    public static final void handleException(Exception e) {
        reportException(e);
    }

    /** Up to API 30 the read permission is asked for, above it all-files access. */
    public static final boolean hasFullStorageAccess() {
        // At API 30 and below this returns true without checking any permission. Above it, the
        // result is whether the app holds all-files access.
        return Build.VERSION.SDK_INT > 30 ? Environment.isExternalStorageManager() : true;
    }

    /** Same as ToastUtils.show. */
    public static final void showToast(Context context, String message) {
        ToastUtils.show(context, message);
    }

    /** Whether the hotspot screen shows the "latest files" indicator (hidden once closed). */
    public static final void showLatestFileIndicator(Context context, boolean show) {
        // Stored under a fixed key, so it keeps its value across app restarts until written again.
        prefs.AppPreferences.getInstance(context).putBoolean("show_latest_file_indicator", show);
    }

    /** How many phones this device has exchanged files with. */
    public static final int getVisitedPhoneCount(Context context) {
        // Returns 0 when the count has never been stored. It reads the preferences field directly
        // instead of going through a helper.
        return prefs.AppPreferences.getInstance(context).preferences.getInt("visited_phone_count", 0);
    }

    /** Whether the hotspot screen shows the tap-to-start hint. */
    public static final void showTapToStartIndicator(Context context, boolean show) {
        prefs.AppPreferences.getInstance(context).putBoolean("show_tap_to_start_indicator", show);
    }
}
