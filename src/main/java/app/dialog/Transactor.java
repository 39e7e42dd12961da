package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

/**
 * StoragePermissionDialog's buttons: mode 0 (dismiss) closes the sheet; mode 1 (grant) closes it
 * and asks for storage access the way the dashboard checks it: the storage permission up to
 * Android 11 (API 30), all-files access in the app's settings page above.
 */
public final class Transactor implements View.OnClickListener {
    public final StoragePermissionDialog owner;
    public final int mode;

    public Transactor(StoragePermissionDialog owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        StoragePermissionDialog dialog = this.owner;
        Activity activity = dialog.requireActivity();
        dialog.dismiss();
        if (this.mode == 1) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 0);
            } else {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())));
            }
        }
    }
}
