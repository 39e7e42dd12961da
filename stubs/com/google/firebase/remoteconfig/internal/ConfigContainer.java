// Stand-in for com.google.firebase.remoteconfig.internal.ConfigContainer (Firebase is not served
// here): a set of config values.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

public class ConfigContainer {
    private final JSONObject configs;

    public ConfigContainer(JSONObject configs) {
        this.configs = configs != null ? configs : new JSONObject();
    }

    public JSONObject getConfigs() {
        return configs;
    }
}
