// Stand-in for the measurement task that turns analytics collection on or off
// (FirebaseAnalytics.setAnalyticsCollectionEnabled; Firebase is not served here): writes the choice to the log.
package com.google.android.gms.internal.measurement;

import android.util.Log;

public final class a1_2 implements Runnable {
    private final n1_2 client;
    private final Boolean enabled;

    public a1_2(n1_2 client, Boolean enabled) {
        this.client = client;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        Log.i("FirebaseAnalytics", "analytics collection enabled: " + enabled);
    }
}
