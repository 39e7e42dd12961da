// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig under the name the app uses
// (Firebase is not served here): c(key) = getBoolean(key); the fetch settings are kept.
package remoteconfig;

import android.content.Context;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class FileListAdapter extends FirebaseRemoteConfig {

    public FileListAdapter(Context context) {
        super(context);
    }

    public boolean c(String key) {
        return getBoolean(key);
    }

    public void setConfigSettings(ConfigSettings settings) {
        fetchTimeoutInSeconds = settings.fetchTimeout;
        minimumFetchIntervalInSeconds = settings.minimumFetchInterval;
        Log.d("FirebaseRemoteConfig", "settings: fetch timeout " + fetchTimeoutInSeconds
                + " s, minimum fetch interval " + minimumFetchIntervalInSeconds + " s");
    }
}
