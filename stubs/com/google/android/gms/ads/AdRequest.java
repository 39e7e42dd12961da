// Stand-in for com.google.android.gms.ads.AdRequest and its Builder (Google Mobile Ads is not served here).
package com.google.android.gms.ads;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
