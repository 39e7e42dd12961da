// Stand-in for Crashlytics' CrashlyticsController (Firebase is not served here): the send-reports
// signal and the unsent-reports task; there are never unsent reports here.
package crashreporting;

import async.PagerClickListener;

public final class CrashReportingController {
    public final PagerClickListener sendReportsSignal = new PagerClickListener();
    public final PagerClickListener unsentReports = new PagerClickListener();

    public CrashReportingController() {
        unsentReports.complete(Boolean.FALSE);
    }
}
