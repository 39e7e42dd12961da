package permissions;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ui.fragment.AllPermissionsFragment;

import app.util.AppUtils;
import crash.CrashReporter;
import toast.ToastUtils;

/**
 * The permissions screen's four buttons. Index 0 opens the location (GPS) settings, 1 the
 * modify-system-settings page, 2 the Bluetooth step (runtime permissions for the sender on
 * Android 12+, a discoverable request for the receiver), 3 goes on: to the device search for the
 * sender (is_client: the chooser's send and the dashboard's shared-files import) or to the hotspot
 * screen for the receiver, once location is on.
 */
public final class PermissionClickListener implements View.OnClickListener {
    /** Request code whose result marks GPS as enabled (AllPermissionsFragment.onActivityResult). */
    public static final int REQUEST_GPS = 121;
    /** Request code whose result marks the Bluetooth step as done. */
    public static final int REQUEST_BLUETOOTH = 200;
    public static final int REQUEST_BLUETOOTH_PERMISSIONS = 201;

    /** Whether the Bluetooth permissions were asked for in this process. */
    private static boolean bluetoothRequested;

    public final AllPermissionsFragment fragment;
    public final int index;

    public PermissionClickListener(AllPermissionsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        AllPermissionsFragment fragment = this.fragment;
        try {
            switch (this.index) {
                case 0:
                    fragment.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_GPS);
                    return;
                case 1:
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
                    fragment.getPermissionLauncher().launch(intent);
                    return;
                case 2:
                    if (isClient() && AppUtils.isAtLeastAndroidS()) {
                        String[] permissions = {"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};
                        // Once the system stops asking, only the app's settings page can grant them.
                        if (bluetoothRequested && !fragment.shouldShowRequestPermissionRationale(permissions[0])
                                && fragment.requireContext().checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                            fragment.openAppSettings();
                        } else {
                            bluetoothRequested = true;
                            fragment.requestPermissions(permissions, REQUEST_BLUETOOTH_PERMISSIONS);
                        }
                    } else {
                        fragment.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE), REQUEST_BLUETOOTH);
                    }
                    return;
                default:
                    goOn();
                    return;
            }
        } catch (Exception e) {
            // No activity for a settings page on this device: the app's own page is the fallback.
            CrashReporter.getInstance().recordException(e);
            fragment.openAppSettings();
        }
    }

    private boolean isClient() {
        Bundle arguments = fragment.getArguments();
        return arguments != null && arguments.getBoolean("is_client", false);
    }

    /** Location must be on for both sides; the hotspot below Android 8 also needs WRITE_SETTINGS. */
    private void goOn() {
        Context context = fragment.requireContext();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null || !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            ToastUtils.show(context, context.getString(R.string.permission_location_desc));
            return;
        }
        boolean client = isClient();
        if (!client && Build.VERSION.SDK_INT < 26 && !Settings.System.canWrite(context)) {
            ToastUtils.show(context, context.getString(R.string.permission_modify_settings_desc));
            return;
        }
        NavHostFragment.findNavController(fragment).navigate(client
                ? R.id.action_allPermissionsFragment_to_searchDeviceFragment
                : R.id.action_allPermissionsFragment_to_hotSpotFragment);
    }
}
