package com.jwplayer.api.json.factory;

import com.jwplayer.api.json.AdBreakJson;
import com.jwplayer.api.json.AdvertisingConfigJson;

public final class ApiFactory {
    /**
     * Each call returns a new AdvertisingConfigJson instance.
     */
    public static AdvertisingConfigJson create() {
        final Object adBreakJson = AdBreakJson.DEFAULT_TYPE;
        return new AdvertisingConfigJson();
    }
}
