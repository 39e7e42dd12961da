// Stand-in for com.google.android.gms.ads.RequestConfiguration (Google Mobile Ads is not served
// here): the test device ids.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RequestConfiguration {
    private final List<String> testDeviceIds;

    protected RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds != null ? new ArrayList<>(testDeviceIds) : new ArrayList<>();
    }

    public List<String> getTestDeviceIds() {
        return Collections.unmodifiableList(testDeviceIds);
    }
}
