package core;

/**
 * The app's ads switch as MainActivity sets it: ads stay off until Remote Config's is_ads_enabled
 * turns them on.
 */
public final class AdsConfig {
    public static boolean disabled = true;

    private AdsConfig() {
    }
}
