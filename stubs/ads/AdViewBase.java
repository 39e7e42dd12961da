// Stand-in for com.google.android.gms.ads.BaseAdView's methods under the name FileFoldersFragment
// uses (Google Mobile Ads is not served here).
package ads;

import com.google.android.gms.ads.AdRequest;

public interface AdViewBase {

    void setAdUnitId(String adUnitId);

    void loadAd(AdRequest adRequest);

    void destroy();
}
