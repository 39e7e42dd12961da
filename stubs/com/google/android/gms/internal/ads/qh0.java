// Stand-in for Mobile Ads' initialization callback handed to the ads service (Google Mobile Ads is
// not served here; there is no service to call it).
package com.google.android.gms.internal.ads;

public final class qh0 {
    public final int kind;
    public final Object target;

    public qh0(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
