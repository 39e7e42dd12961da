// Stand-in for Mobile Ads' background-initialization flags (Google Mobile Ads is not served here):
// a and b are off, so initialization runs on the calling thread.
package com.google.android.gms.internal.ads;

public final class nm_2 {
    public static final nm_2 a = new nm_2();
    public static final nm_2 b = new nm_2();

    private nm_2() {
    }

    public Object j() {
        return Boolean.FALSE;
    }
}
