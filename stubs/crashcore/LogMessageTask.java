// Stand-in for Crashlytics' log task (CrashlyticsCore.log on the background worker; Firebase is not
// served here): writes the message and its time to the log.
package crashcore;

import android.util.Log;

public final class LogMessageTask implements Runnable {
    private final CrashCore core;
    private final long elapsed;
    private final String message;

    public LogMessageTask(CrashCore core, long elapsed, String message) {
        this.core = core;
        this.elapsed = elapsed;
        this.message = message;
    }

    @Override
    public void run() {
        Log.i("FirebaseCrashlytics", "log +" + elapsed + " ms: " + message);
    }
}
