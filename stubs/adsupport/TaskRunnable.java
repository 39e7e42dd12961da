// Stand-in for Mobile Ads' background-initialization runnable under its second shrunk name
// (datasource/TaskRunnable kind 26); the same as adsupport.TaskRunner.
package adsupport;

import ads.AdsSettingsManager;

public class TaskRunnable extends TaskRunner {

    public TaskRunnable(int kind, AdsSettingsManager target) {
        super(kind, target);
    }
}
