// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads is not served here): keeps
// the request configuration; a(c) is setRequestConfiguration(c) under its shrunk name.
package com.google.android.gms.ads;

import android.util.Log;

import ads.AdsSettingsManager;

public final class MobileAds {

    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        AdsSettingsManager.getInstance().settings = configuration;
        Log.i("Ads", "test devices " + configuration.getTestDeviceIds());
    }

    public static void a(RequestConfiguration configuration) {
        setRequestConfiguration(configuration);
    }
}
