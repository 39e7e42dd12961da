package toast;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.Toast;

/**
 * Short messages, the app-settings shortcut and the tap vibration the screens share.
 */
public final class ToastUtils {
    public static final String PERMISSION_MESSAGE = "Please grant the permission for ShareIn app in settings";

    private ToastUtils() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The permission message. */
    public static void show(Context context) {
        show(context, PERMISSION_MESSAGE);
    }

    /** Same as show. */
    public static void showToast(Context context, String message) {
        show(context, message);
    }

    /** The permission message. */
    public static void showMessage(Context context) {
        show(context, PERMISSION_MESSAGE);
    }

    /** The permission message, shown when the system asks for a rationale. */
    public static void showPermissionMessage(Context context) {
        show(context, PERMISSION_MESSAGE);
    }

    /** Opens this app's page in the system settings; a failure is shown as a message. */
    public static void openSettings(Context context) {
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            show(context, PERMISSION_MESSAGE);
        }
    }

    /** All-files access from API 30, always true below. */
    public static boolean hasAllFilesAccess() {
        return Build.VERSION.SDK_INT < 30 || Environment.isExternalStorageManager();
    }

    public static void vibrate(Vibrator vibrator, long millis) {
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }
}
