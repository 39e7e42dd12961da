// Stand-in for com.google.firebase.messaging.FirebaseMessaging as ShareInApp reaches it: its
// auto-init settings (Firebase is not served here).
package components;

import android.content.Context;

import common.DataCollectionClient;

public final class ComponentEntry {
    public final AutoInit delegate;

    public ComponentEntry(Context context) {
        delegate = new AutoInit(new DataCollectionClient(context));
    }

    /** FirebaseMessaging.AutoInit */
    public static final class AutoInit {
        public final Object collectionSettings;

        AutoInit(Object collectionSettings) {
            this.collectionSettings = collectionSettings;
        }
    }
}
