package ub;

import com.google.android.play.core.appupdate.AppUpdateInfo;

/**
 * Play Core's AppUpdateInfo as CaseDispatcher kind 1 reads it: c() = updateAvailability(),
 * a(type) = isUpdateTypeAllowed(type); info is the served one.
 */
public final class a_2 {
    public final AppUpdateInfo info;

    public a_2(AppUpdateInfo info) {
        this.info = info;
    }

    public int c() {
        return info.updateAvailability();
    }

    public boolean a(int appUpdateType) {
        return info.isUpdateTypeAllowed(appUpdateType);
    }
}
