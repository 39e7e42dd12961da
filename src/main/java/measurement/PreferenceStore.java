package measurement;

import android.content.Context;

import prefs.AppPreferences;

/**
 * Holds the one AppPreferences instance (AppPreferences.store): open builds it on first use from
 * the application context.
 */
public final class PreferenceStore {
    private volatile AppPreferences instance;

    public final AppPreferences open(Context context) {
        AppPreferences preferences = instance;
        if (preferences == null) {
            synchronized (this) {
                preferences = instance;
                if (preferences == null) {
                    Context appContext = context.getApplicationContext();
                    preferences = new AppPreferences(appContext != null ? appContext : context);
                    instance = preferences;
                }
            }
        }
        return preferences;
    }
}
