// Stand-in for Mobile Ads' flag registry (Google Mobile Ads is not served here): a(context) loads
// nothing; nc is the key of the background-initialization flag.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class il_2 {
    public static final Object nc = new Object();

    private il_2() {
    }

    public static void a(Context context) {
    }
}
