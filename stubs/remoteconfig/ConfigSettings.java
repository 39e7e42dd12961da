// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings and its Builder
// (Firebase is not served here): the fetch timeout and minimum fetch interval, in seconds.
package remoteconfig;

public final class ConfigSettings {
    public long fetchTimeout = 60L;
    public long minimumFetchInterval = 43200L;

    /** The settings. */
    public ConfigSettings() {
    }

    /** The builder. */
    public ConfigSettings(int builder) {
    }
}
