package ub;

import android.app.Activity;
import android.content.IntentSender;

import appupdate.Analytics;
import appupdate.AppUpdateManager;

/**
 * Starts the in-app update flow for the update info (type 0 flexible, 1 immediate) through the
 * process-wide update manager (the one MainActivity holds), with request code 0
 * (MainActivity.DEFAULT_CODE).
 */
public final class f_2 {

    private f_2() {
    }

    public static boolean a(a_2 info, int appUpdateType, Activity activity) throws IntentSender.SendIntentException {
        AppUpdateManager manager = Analytics.updateComponent.managerProvider.get();
        return manager.manager.startUpdateFlowForResult(info.info, appUpdateType, activity, 0);
    }
}
