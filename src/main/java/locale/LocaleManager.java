package locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the language the user picked ("language_key", written by the language dialog) and applies
 * it to the contexts the application and its activities attach. With no language picked the
 * context is handed back unchanged.
 */
public final class LocaleManager {
    public static final String LANGUAGE_KEY = "language_key";

    public final SharedPreferences preferences;

    /** kind is kept as the caller passes it; it does not change what the manager does. */
    public final int kind;

    public LocaleManager(Context context, int kind) {
        this.preferences = context.getSharedPreferences(prefs.AppPreferences.FILE_NAME, Context.MODE_PRIVATE);
        this.kind = kind;
    }

    /** Returns a context whose configuration carries the stored language. */
    public final Context applyLocale(Context context) {
        String language = preferences.getString(LANGUAGE_KEY, null);
        if (language == null || language.isEmpty()) {
            return context;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
