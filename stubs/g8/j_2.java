// Stand-in for com.google.android.gms.ads.BaseAdView under its shrunk name (Google Mobile Ads is
// not served here): a() = destroy(), b(request) = loadAd(request).
package g8;

import com.google.android.gms.ads.AdRequest;

public interface j_2 extends ads.AdViewBase {

    void a();

    void b(AdRequest adRequest);
}
