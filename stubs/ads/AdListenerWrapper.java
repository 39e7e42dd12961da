// Stand-in for com.google.android.gms.ads.AdRequest under the name FileFoldersFragment uses
// (Google Mobile Ads is not served here).
package ads;

import com.google.android.gms.ads.AdRequest;

public class AdListenerWrapper extends AdRequest {

    public AdListenerWrapper(AdRequest.Builder builder) {
        super(builder);
    }
}
