// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase is not served here):
// events are written to the log, nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.n1_2;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    /** The measurement client that collection-enabled changes are queued on (ShareInApp reaches it). */
    public final n1_2 a = new n1_2();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "logEvent " + name + " " + (params != null ? params : "{}"));
    }

    /** logEvent under its shrunk name (ub.b_2.H().a(name, params)). */
    public void a(String name, Bundle params) {
        logEvent(name, params);
    }
}
