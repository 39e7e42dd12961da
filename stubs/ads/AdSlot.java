// Stand-in for a Mobile Ads preload slot (interstitial, rewarded or app-open; Google Mobile Ads is
// not served here): holds no ad.
package ads;

import android.content.Context;

import adconfig.AdFormat;

public final class AdSlot {
    public final AdFormat format;

    public AdSlot(Context context, AdFormat format) {
        this.format = format;
    }
}
