// Stand-in for com.google.android.gms.ads.AdView under its shrunk name (Google Mobile Ads is not
// served here): a() = destroy(), b(request) = loadAd(request); shows nothing.
package g8;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class h_2 extends ads.AdView implements j_2 {

    public h_2(Context context) {
        super(context);
    }

    @Override
    public void a() {
        destroy();
    }

    @Override
    public void b(AdRequest adRequest) {
        loadAd(adRequest);
    }
}
