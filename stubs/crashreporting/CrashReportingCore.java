// Stand-in for Crashlytics' CrashlyticsCore (Firebase is not served here): the data-collection
// consent store, the report controller, the start time and the background worker the app reaches.
package crashreporting;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import consent.ConsentStore;

public class CrashReportingCore {
    public final long startTime = System.currentTimeMillis();
    public final ConsentStore consentStore;
    public final CrashReportingController controller = new CrashReportingController();
    public final BackgroundWorker backgroundWorker = new BackgroundWorker();

    public CrashReportingCore(Context context) {
        this.consentStore = new ConsentStore(context);
    }

    /** CrashlyticsBackgroundWorker: one daemon thread. */
    public static final class BackgroundWorker {
        public final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Crashlytics Exception Handler");
            thread.setDaemon(true);
            return thread;
        });
    }
}
