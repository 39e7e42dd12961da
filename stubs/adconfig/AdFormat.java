// Stand-in for com.google.android.gms.ads.AdFormat (Google Mobile Ads is not served here).
package adconfig;

public enum AdFormat {
    INTERSTITIAL,
    REWARDED,
    APP_OPEN_AD
}
