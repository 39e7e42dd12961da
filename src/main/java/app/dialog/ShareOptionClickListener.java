/*
 * Handles the two share buttons of ValidQrDialog. Type 0 sends a plain-text message containing the
 * app's store link. Any other type shares the dialog's shareApkFile through a FileProvider content
 * URI and a chooser. Both paths first log an analytics event with a version string, the device
 * manufacturer and the SDK level, and a failure to start the target activity is recorded with
 * CrashReporter rather than thrown.
 */
package app.dialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import analytics.Analytics;
import bundles.BundleFactory;
import com.telrilio.filetransfer.ShareInApp;
import crash.CrashReporter;

import java.io.File;
import java.net.URLConnection;

public final class ShareOptionClickListener implements View.OnClickListener {
    // 0 shares the store link, any other value shares the APK file
    public final int type;

    public final ValidQrDialog dialog;

    public ShareOptionClickListener(ValidQrDialog validQrDialog, int type) {
        this.type = type;
        this.dialog = validQrDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        // Stays empty when Build.MANUFACTURER is null, in either branch.
        String device = "";
        ValidQrDialog validQrDialog = this.dialog;
        switch (type) {
            case 0:
                Bundle bundle = BundleFactory.create("v", "2.2.4");
                String linkManufacturer = Build.MANUFACTURER;
                if (linkManufacturer != null) {
                    device = linkManufacturer;
                }
                bundle.putString("device", device);
                bundle.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                ShareInApp app = ShareInApp.instance;
                Analytics.getInstanceFirebase().logEvent("share_link", bundle);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", "Hey Install this ShareIn - File Sharing App from PlayStore: https://play.google.com/store/apps/details?id=com.telrilio.filetransfer");
                intent.setType("text/plain");
                try {
                    // If no app can handle the send, startActivity throws
                    // ActivityNotFoundException, which is caught below.
                    validQrDialog.startActivity(intent);
                    return;
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                    return;
                }
            default:
                Bundle bundle2 = BundleFactory.create("v", "2.2.4");
                String apkManufacturer = Build.MANUFACTURER;
                if (apkManufacturer != null) {
                    device = apkManufacturer;
                }
                bundle2.putString("device", device);
                bundle2.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
                ShareInApp application = ShareInApp.instance;
                Analytics.getInstanceFirebase().logEvent("share_app", bundle2);
                File file = validQrDialog.shareApkFile;
                // When shareApkFile has not been assigned yet, the tap only logs an error, though
                // the analytics event above has already been sent.
                if (file == null) {
                    Log.e("InvalidQrCodeDialog", "ShareApk File is not initialized");
                    return;
                }
                Intent intent2 = new Intent("android.intent.action.SEND");
                // The MIME type is guessed from the file name's extension.
                intent2.setType(URLConnection.guessContentTypeFromName(file.getName()));
                // The file must lie under a path configured for the provider with this authority,
                // or getUriForFile throws IllegalArgumentException; this call runs before the try
                // block.
                intent2.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(view.getContext(), "com.telrilio.filetransfer.fileprovider", file));
                // Lets the receiving app read the content URI without needing its own storage
                // permission.
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    validQrDialog.startActivity(Intent.createChooser(intent2, "Share File"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.getInstance().recordException(e);
                    return;
                }
        }
    }
}
