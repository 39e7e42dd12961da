// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads is not served here): a banner
// view that shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
