// Stand-in for Remote Config's ConfigContainer.newBuilder() (Firebase is not served here).
package defaults;

import com.google.android.gms.internal.ads.b42;

public final class ConfigDefaults {

    private ConfigDefaults() {
    }

    public static b42 builder() {
        return new b42();
    }
}
