package i0;

import android.app.Activity;
import androidx.core.app.ActivityCompat;

/**
 * Stands for AndroidX {@code ActivityCompat} (core 1.9.0); {@code d} =
 * shouldShowRequestPermissionRationale.
 */
public final class c_2 {
    private c_2() {
    }

    public static boolean d(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
