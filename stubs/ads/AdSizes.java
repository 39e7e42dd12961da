// Stand-in for com.google.android.gms.ads.AdSize's constants under the name FileFoldersFragment
// uses (Google Mobile Ads is not served here).
package ads;

import com.google.android.gms.ads.AdSize;

public final class AdSizes {
    public static final AdSize DEFAULT = AdSize.BANNER;

    private AdSizes() {
    }
}
