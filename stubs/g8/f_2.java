// Stand-in for com.google.android.gms.ads.AdRequest under its shrunk name (Google Mobile Ads is not
// served here); the same as ads.AdListenerWrapper.
package g8;

import com.google.android.gms.ads.AdRequest;

public class f_2 extends ads.AdListenerWrapper {

    public f_2(AdRequest.Builder builder) {
        super(builder);
    }
}
