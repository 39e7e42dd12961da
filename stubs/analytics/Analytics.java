// Stand-in for the Firebase Kotlin accessors Firebase.analytics and Firebase.remoteConfig, which the
// shrunk app calls as static getters under several names (Firebase is not served here).
package analytics;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import remoteconfig.FileListAdapter;

/**
 * Every getter funnels to getInstance, which needs FirebaseApp.initializeApp first and otherwise
 * throws, or to getRemoteConfig, which casts the Remote Config instance.
 */
public class Analytics {

    protected Analytics() {
    }

    /** Firebase.analytics */
    public static FirebaseAnalytics getInstance() {
        return FirebaseAnalytics.getInstance(FirebaseApp.getInstance().getApplicationContext());
    }

    public static FirebaseAnalytics get() {
        return getInstance();
    }

    public static FirebaseAnalytics getInstanceFirebase() {
        return getInstance();
    }

    public static FirebaseAnalytics getTracker() {
        return getInstance();
    }

    public static FirebaseAnalytics tracker() {
        return getInstance();
    }

    public static FirebaseAnalytics eventLogger() {
        return getInstance();
    }

    /** Firebase.remoteConfig */
    public static FileListAdapter getRemoteConfig() {
        return (FileListAdapter) FirebaseRemoteConfig.getInstance();
    }

    public static FileListAdapter getConfig() {
        return getRemoteConfig();
    }

    public static FileListAdapter remoteConfig() {
        return getRemoteConfig();
    }

    public static FileListAdapter enableAnalytics() {
        return getRemoteConfig();
    }
}
