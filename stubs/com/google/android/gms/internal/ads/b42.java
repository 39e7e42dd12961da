// Stand-in for Remote Config's ConfigContainer.Builder (Firebase is not served here): b holds the
// config values, a() builds the container.
package com.google.android.gms.internal.ads;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

import org.json.JSONException;
import org.json.JSONObject;

public final class b42 {
    public JSONObject b = new JSONObject();

    /** Like the real build(), declared to throw JSONException. */
    public ConfigContainer a() throws JSONException {
        return new ConfigContainer(b);
    }
}
