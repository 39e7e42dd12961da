// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase is not served here):
// values come from the defaults store (the app's R.xml.remote_config_defaults, which ShareInApp
// puts there) and what setDefaultsAsync sets; fetchAndActivate completes with no new values.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import remoteconfig.RemoteConfigFactory;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    public final Context context;
    /** Runs the config's background work; here on the calling thread. */
    public final Executor executor = Runnable::run;
    /** The defaults the values fall back to. */
    public final ConfigCacheClient defaultsStore = new ConfigCacheClient();
    public long fetchTimeoutInSeconds = 60;
    public long minimumFetchIntervalInSeconds = 43200;

    protected FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static FirebaseRemoteConfig getInstance() {
        return FirebaseApp.getInstance().get(RemoteConfigFactory.class).get("firebase");
    }

    /** No server here: completes with false (nothing new was activated). */
    public Task<Boolean> fetchAndActivate() {
        Log.i(TAG, "fetchAndActivate: no backend, keeping the defaults");
        return Tasks.forResult(Boolean.FALSE);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        defaultsStore.put(new ConfigContainer(new JSONObject(defaults)));
        return Tasks.forResult(null);
    }

    private String value(String key) {
        ConfigContainer container = defaultsStore.getBlocking();
        if (container != null && container.getConfigs().has(key)) {
            return container.getConfigs().optString(key, null);
        }
        return null;
    }

    public String getString(String key) {
        String value = value(key);
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        return value != null && TRUE_REGEX.matcher(value).matches();
    }

    public long getLong(String key) {
        String value = value(key);
        if (value != null) {
            try {
                return Long.valueOf(value);
            } catch (NumberFormatException e) {
                Log.w(TAG, "Value of " + key + " is not a long: " + value);
            }
        }
        return 0L;
    }
}
