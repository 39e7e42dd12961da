// Stand-in for Crashlytics' DataCollectionArbiter (Firebase is not served here): whether crash
// report collection is on, persisted in the Crashlytics preferences, and the task that completes
// while it is on. ShareInApp.enableAnalytics works on these fields directly.
package consent;

import android.content.Context;
import android.content.SharedPreferences;

import async.PagerClickListener;

public final class ConsentStore {
    public boolean usingDefault = true;
    public Boolean collectionEnabled;
    public final SharedPreferences preferences;
    public final Object taskLock = new Object();
    public Object enabledTask = new PagerClickListener();
    public boolean taskResolved;

    public ConsentStore(Context context) {
        preferences = context != null
                ? context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE)
                : null;
        if (preferences != null && preferences.contains("firebase_crashlytics_collection_enabled")) {
            usingDefault = false;
            collectionEnabled = preferences.getBoolean("firebase_crashlytics_collection_enabled", true);
        }
    }

    /** Collection is on unless turned off; the manifest default is on. */
    public synchronized boolean isCollectionEnabled() {
        return collectionEnabled == null || collectionEnabled;
    }
}
