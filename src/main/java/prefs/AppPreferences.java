package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import measurement.PreferenceStore;

/**
 * The app's settings: a thin wrapper over one SharedPreferences file. Koin provides the single
 * instance (vg.b_2); getInstance and store.open hand out the same one, and screens that build
 * their own wrapper over the same file see the same values.
 */
public final class AppPreferences {
    /** The file every wrapper reads and writes. */
    public static final String FILE_NAME = "share_in_preferences";

    /** Singleton holder used where no Koin scope is at hand. */
    public static final PreferenceStore store = new PreferenceStore();

    /** The same object under the two names the callers use. */
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences preferences;

    public AppPreferences(Context context) {
        this.sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        this.preferences = this.sharedPreferences;
    }

    public static AppPreferences getInstance(Context context) {
        return store.open(context);
    }

    public final void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    /** Value first, then key, the order the callers pass them. */
    public final void putInt(int value, String key) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    /** Same as putInt. */
    public final void setValue(int value, String key) {
        putInt(value, key);
    }

    public final void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
