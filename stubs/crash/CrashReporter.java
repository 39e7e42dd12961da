// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics under the name most of the app
// uses, with its shrunk method names and its core (Firebase is not served here). Reports go to the log.
package crash;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import crashcore.CrashCore;

public class CrashReporter extends FirebaseCrashlytics {
    private static CrashReporter instance;

    private final FirebaseApp app;
    /** CrashlyticsCore: data-collection consent, report controller and background worker. */
    public final CrashCore core;

    private CrashReporter(FirebaseApp app) {
        this.app = app;
        this.core = new CrashCore(app != null ? app.getApplicationContext() : null);
    }

    private static FirebaseApp currentApp() {
        try {
            return FirebaseApp.getInstance();
        } catch (IllegalStateException e) {
            return null;
        }
    }

    public static synchronized CrashReporter getInstance() {
        FirebaseApp app = currentApp();
        if (instance == null || instance.app != app) {
            instance = new CrashReporter(app);
        }
        return instance;
    }

    public static CrashReporter get() {
        return getInstance();
    }

    public static CrashReporter instance() {
        return getInstance();
    }

    public void report(Throwable throwable) {
        recordException(throwable);
    }

    public void record(Throwable throwable) {
        recordException(throwable);
    }

    public void logException(Throwable throwable) {
        recordException(throwable);
    }
}
