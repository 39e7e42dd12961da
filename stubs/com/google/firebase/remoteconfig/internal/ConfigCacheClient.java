// Stand-in for com.google.firebase.remoteconfig.internal.ConfigCacheClient (Firebase is not served
// here): keeps one config container in memory. put's task is the shape ShareInApp's inlined
// setDefaultsAsync reaches (async.SpanLookup).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Tasks;

import async.SpanLookup;

public class ConfigCacheClient {
    private ConfigContainer container;

    public synchronized SpanLookup put(ConfigContainer configContainer) {
        container = configContainer;
        return new SpanLookup(Tasks.forResult(configContainer));
    }

    public synchronized ConfigContainer getBlocking() {
        return container;
    }
}
