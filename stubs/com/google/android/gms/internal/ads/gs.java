// Stand-in for Mobile Ads' mediation adapter creator handed to the ads service (Google Mobile Ads is
// not served here).
package com.google.android.gms.internal.ads;

public final class gs {
}
