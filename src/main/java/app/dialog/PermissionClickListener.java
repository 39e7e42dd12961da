/*
 * Handles both controls of PermissionDialog: kind 0 asks for runtime permissions through the
 * dialog's registered launcher, and any other kind closes the dialog and shows a toast.
 */
package app.dialog;

import android.os.Build;
import android.view.View;

import toast.ToastUtils;

public final class PermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final PermissionDialog owner;

    public PermissionClickListener(PermissionDialog permissionDialog, int i) {
        this.kind = i;
        this.owner = permissionDialog;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        PermissionDialog dialog = this.owner;
        switch (kind) {
            case 0:
                // From API 33 the request asks for nearby Wi-Fi devices and notification posting
                // instead of storage writing; fine location is asked for at every API level.
                if (Build.VERSION.SDK_INT >= 33) {
                    dialog.permissionRequest.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.NEARBY_WIFI_DEVICES", "android.permission.POST_NOTIFICATIONS"});
                    return;
                } else {
                    dialog.permissionRequest.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"});
                    return;
                }
            default:
                dialog.dismiss();
                ToastUtils.show(dialog.requireContext());
                return;
        }
    }
}
