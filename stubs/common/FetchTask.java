// Stand-in for Remote Config's setConfigSettingsAsync body (kind 2; Firebase is not served here):
// applies the fetch settings to the config.
package common;

import java.util.concurrent.Callable;

import remoteconfig.ConfigSettings;
import remoteconfig.FileListAdapter;

public final class FetchTask implements Callable<Void> {
    public final int kind;
    public final Object target;
    public final Object argument;

    public FetchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Void call() {
        ((FileListAdapter) target).setConfigSettings((ConfigSettings) argument);
        return null;
    }
}
