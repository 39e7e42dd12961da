// Stand-in for Mobile Ads' background-initialization runnable (app/tasks/TaskRunner kind 6 and
// datasource/TaskRunnable kind 26 in the shrunk app, which merge it with unrelated code; Google
// Mobile Ads is not served here): runs the settings manager's initialization.
package adsupport;

import ads.AdsSettingsManager;

public class TaskRunner implements Runnable {
    public final int kind;
    public final AdsSettingsManager target;

    public TaskRunner(int kind, AdsSettingsManager target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        target.initializeNow();
    }
}
