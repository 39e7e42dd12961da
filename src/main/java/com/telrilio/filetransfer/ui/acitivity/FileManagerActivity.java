package com.telrilio.filetransfer.ui.acitivity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.telrilio.filetransfer.R;
import com.telrilio.filetransfer.ShareInApp;

import activity.ActivityContext;

import appupdate.Analytics;

/**
 * Shows the file manager screen and logs an analytics event with the storage name from the
 * "toolbar_name" extra, the app version, the device manufacturer and the SDK level.
 */
public final class FileManagerActivity extends ActivityContext {

    @Override
    public final void attachBaseContext(Context base) {
        ShareInApp app = ShareInApp.instance;
        // If ShareInApp.instance is not set yet, base is attached as given. Otherwise the
        // locale is applied to base, or to this activity when base is null.
        super.attachBaseContext(app != null ? app.getLocaleManager().applyLocale(base != null ? base : this) : base);
    }

    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_manager);

        // Log Analytics event
        Bundle bundle = new Bundle();
        // storage is null when the intent has no extras or no toolbar_name extra.
        bundle.putString("storage", getIntent().getExtras() != null ? getIntent().getExtras().getString("toolbar_name") : null);
        bundle.putString("v", "2.2.4");
        // Falls back to an empty string when MANUFACTURER is null.
        String deviceModel = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
        bundle.putString("device", deviceModel);
        bundle.putString("sdk", String.valueOf(Build.VERSION.SDK_INT));
        Analytics.getInstance().logEvent("FileManager", bundle);
    }

    @Override
    public final boolean navigateUp() {
        // The back press runs first, then the result of the default up navigation is returned.
        onBackPressed();
        return super.navigateUp();
    }

}
