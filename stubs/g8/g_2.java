// Stand-in for com.google.android.gms.ads.AdSize's constants under its shrunk name (Google Mobile
// Ads is not served here): h = BANNER.
package g8;

import com.google.android.gms.ads.AdSize;

public final class g_2 {
    public static final AdSize h = AdSize.BANNER;

    private g_2() {
    }
}
