/*
 * Handles the click on a force-update dialog. It records a "force_update_clicked" event with the
 * app version, device maker and SDK level, closes the dialog, then asks the dashboard fragment to
 * open the store listing for the given package id.
 */
package app.filechooser;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.telrilio.filetransfer.ShareInApp;
import com.telrilio.filetransfer.ui.fragment.DashboardFragment;

public final class ForceUpdateClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final String packageId;
    public final DashboardFragment dashboard;

    public ForceUpdateClickListener(Dialog dialog, DashboardFragment dashboard, String packageId) {
        this.dialog = dialog;
        this.dashboard = dashboard;
        this.packageId = packageId;
    }

    @Override
    public final void onClick(View view) {
        String appPackageName = packageId;
        Bundle bundle = i0.s_2.e("v", "2.2.4");
        String manufacturer = Build.MANUFACTURER;
        // A null manufacturer is stored as an empty string, so the bundle always carries a
        // "device" key.
        bundle.putString("device", manufacturer == null ? "" : manufacturer);
        bundle.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        ShareInApp app = ShareInApp.instance;
        ub.b_2.H().a("force_update_clicked", bundle);
        // The dialog is dismissed before navigation, so it closes even when neither intent can be
        // started.
        dialog.dismiss();
        // Prefer the store app; fall back to the web page when no store app is installed
        try {
            dashboard.X(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=".concat(appPackageName))));
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught; if the web intent also finds no handler,
            // that exception escapes onClick.
            dashboard.X(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=".concat(appPackageName))));
        }
    }
}
