package appupdate;

import android.content.Context;

import binder.ServiceHolder;
import playlog.PlayLogger;

/**
 * Play Core's AppUpdateService: the connection to the Play Store (null where the Play Store app is
 * not installed) and the served manager that answers the update-info request.
 */
public final class UpdateSession {
    public static final PlayLogger logger = new PlayLogger("AppUpdateService");

    public final ServiceHolder serviceHolder;
    public final com.google.android.play.core.appupdate.AppUpdateManager manager;

    public UpdateSession(Context context, com.google.android.play.core.appupdate.AppUpdateManager manager) {
        this.serviceHolder = ServiceHolder.forPlayStore(context, "AppUpdateService");
        this.manager = manager;
    }
}
