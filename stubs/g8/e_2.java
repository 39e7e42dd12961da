// Stand-in for com.google.android.gms.ads.AdRequest.Builder under its shrunk name (Google Mobile Ads
// is not served here); the same as ads.AdRequestBuilder.
package g8;

public class e_2 extends ads.AdRequestBuilder {

    public e_2(int kind) {
        super(kind);
    }
}
