// Stand-in for com.google.android.gms.ads.AdRequest.Builder as the shrunk app builds it (Google
// Mobile Ads is not served here).
package ads;

import com.google.android.gms.ads.AdRequest;

public class AdRequestBuilder extends AdRequest.Builder {

    public AdRequestBuilder(int kind) {
    }
}
