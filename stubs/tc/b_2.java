// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics under its shrunk name:
// a() = getInstance(), b(e) = recordException(e) (Firebase is not served here). Reports go to the log.
package tc;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class b_2 extends FirebaseCrashlytics {
    private static b_2 instance;

    public static synchronized b_2 a() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public void b(Throwable throwable) {
        recordException(throwable);
    }
}
