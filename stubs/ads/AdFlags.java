// Stand-in for Mobile Ads' flag values (Google Mobile Ads is not served here): every flag off.
package ads;

import com.google.android.gms.internal.ads.il_2;

import java.util.HashMap;
import java.util.Map;

public final class AdFlags {
    public static final AdFlags instance = new AdFlags();

    public final Map<Object, Object> values = new HashMap<>();

    private AdFlags() {
        values.put(il_2.nc, Boolean.FALSE);
    }
}
