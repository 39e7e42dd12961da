// Stand-in for com.google.android.gms.ads.RequestConfiguration as ShareInApp builds it (Google
// Mobile Ads is not served here): the test device ids.
package adconfig;

import com.google.android.gms.ads.RequestConfiguration;

import java.util.List;

public final class TestDeviceConfig extends RequestConfiguration {

    public TestDeviceConfig(List testDeviceIds) {
        super(testDeviceIds);
    }
}
