// Stand-in for com.google.android.gms.ads.AdView under the name FileFoldersFragment and
// ValidQrDialog use (Google Mobile Ads is not served here): shows nothing.
package ads;

import android.content.Context;

public class AdView extends com.google.android.gms.ads.AdView implements AdViewBase {

    public AdView(Context context) {
        super(context);
    }
}
