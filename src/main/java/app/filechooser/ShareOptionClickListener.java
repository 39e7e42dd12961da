/*
 * Handles the two options in the dashboard's share dialog, chosen by the index given at
 * construction. Index 0 shares the file in the fragment's storageDir through a FileProvider
 * content URI inside a chooser. Any other index sends a plain-text message containing a store
 * link. Both first pass an event ("share_apk" or "share_link") with version, manufacturer and SDK
 * level to ub.b_2.H().a. Both end by dismissing the dialog, even when nothing could be shared.
 */
package app.filechooser;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import bundles.BundleFactory;

import com.telrilio.filetransfer.ShareInApp;
import com.telrilio.filetransfer.ui.fragment.DashboardFragment;

import java.io.File;
import java.net.URLConnection;

public final class ShareOptionClickListener implements View.OnClickListener {
    /**
     * 0 shares the APK file; any other value shares the text link.
     */
    public final int caseIndex;
    public final DashboardFragment fragment;
    /**
     * The dialog this listener closes at the end of every click.
     */
    public final Dialog dialog;

    public ShareOptionClickListener(DashboardFragment dashboardFragment, Dialog dialog, int i) {
        this.caseIndex = i;
        this.fragment = dashboardFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseIndex;
        Dialog dialog = this.dialog;
        DashboardFragment dashboardFragment = this.fragment;
        switch (i) {
            case 0:
                Bundle e = BundleFactory.bundleOf("v", "2.2.4");
                String str = Build.MANUFACTURER;
                if (str == null) {
                    str = "";
                }
                e.putString("device", str);
                e.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                ShareInApp app = ShareInApp.instance;
                ub.b_2.H().a("share_apk", e);
                File file = dashboardFragment.storageDir;
                // With no file set, the click only logs an error, and the dialog is still
                // dismissed below.
                if (file == null) {
                    Log.e("DashboardFragment", "ShareApk File is not initialized");
                } else {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType(URLConnection.guessContentTypeFromName(file.getName()));
                    // The content URI comes from FileProvider under this authority, and the
                    // read-grant flag lets the receiving app open it without direct file access.
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(view.getContext(), "com.telrilio.filetransfer.fileprovider", file));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        // The intent is wrapped in a chooser titled "Share File"; an exception
                        // from X is printed and passed to tc.b_2.a().b instead of propagating.
                        dashboardFragment.X(Intent.createChooser(intent, "Share File"));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        tc.b_2.a().b(e2);
                    }
                }
                dialog.dismiss();
                break;
            default:
                Bundle e3 = BundleFactory.bundleOf("v", "2.2.4");
                String str2 = Build.MANUFACTURER;
                if (str2 == null) {
                    str2 = "";
                }
                e3.putString("device", str2);
                e3.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                ShareInApp app2 = ShareInApp.instance;
                ub.b_2.H().a("share_link", e3);
                // Unlike the APK branch, this intent is passed to X as is, without a chooser.
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.SEND");
                intent2.putExtra("android.intent.extra.TEXT",
                        "Hey check out Indian FileShare app at: https://store.example/apps/details?id=com.example.fileshare");
                intent2.setType("text/plain");
                try {
                    // Any exception here is dropped silently, and the dialog is still dismissed.
                    dashboardFragment.X(intent2);
                } catch (Exception unused) {
                }
                dialog.dismiss();
                break;
        }
    }
}
