// Stand-in for the Firebase Messaging data-collection flags (the auto_init setting; Firebase is not
// served here): kept in the messaging preferences and written to the log.
package common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class DataCollectionClient {
    private final SharedPreferences preferences;

    public DataCollectionClient(Context context) {
        preferences = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    public void setFlag(String name, boolean enabled) {
        preferences.edit().putBoolean(name, enabled).apply();
        Log.i("FirebaseMessaging", name + " = " + enabled);
    }
}
