// Stand-in for Mobile Ads' logging helper (Google Mobile Ads is not served here): to the log.
package adsupport;

import android.util.Log;

public final class AppListFragment {

    private AppListFragment() {
    }

    public static void logError(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void logInfo(String message) {
        Log.i("Ads", message);
    }
}
