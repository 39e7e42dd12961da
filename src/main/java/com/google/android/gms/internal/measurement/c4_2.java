package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.telrilio.filetransfer.R;

/**
 * The app's two static helpers R8 put under this name: h finds MainActivity's NavController (the
 * nav host in activity_main), k tells whether the Bluetooth connect permission is granted.
 */
public final class c4_2 {
    private c4_2() {
    }

    public static NavController h(Activity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    public static boolean k(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == 0;
    }
}
