// Stand-in for Crashlytics' CrashlyticsCore under the name MainActivity uses; the same class as
// crashreporting.CrashReportingCore (Firebase is not served here).
package crashcore;

import android.content.Context;

import crashreporting.CrashReportingCore;

public class CrashCore extends CrashReportingCore {
    public CrashCore(Context context) {
        super(context);
    }
}
