// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): one set of parameter values, kept
// as the JSON it is stored as.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigContainer {

    private static final String CONFIGS_KEY = "configs_key";
    private static final String FETCH_TIME_KEY = "fetch_time_key";

    /** The stored form: {"configs_key": {...values}, "fetch_time_key": millis}. */
    public final JSONObject a;

    private ConfigContainer(JSONObject containerJson) {
        this.a = containerJson;
    }

    /** Reads a container back from its stored JSON. */
    public static ConfigContainer a(JSONObject containerJson) throws JSONException {
        return new ConfigContainer(new JSONObject()
                .put(CONFIGS_KEY, containerJson.getJSONObject(CONFIGS_KEY))
                .put(FETCH_TIME_KEY, containerJson.optLong(FETCH_TIME_KEY)));
    }

    public static ConfigContainer of(JSONObject configs, long fetchTimeMillis) throws JSONException {
        return new ConfigContainer(new JSONObject().put(CONFIGS_KEY, configs).put(FETCH_TIME_KEY, fetchTimeMillis));
    }

    public JSONObject getConfigs() {
        return a.optJSONObject(CONFIGS_KEY);
    }
}
