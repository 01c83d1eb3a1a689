// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): the fetch run after a realtime
// update; holds what the tree's copy of its runnable uses.
package com.google.firebase.remoteconfig.internal;

import java.util.concurrent.Executor;

public final class ConfigAutoFetch {

    public final ConfigFetchHandler c;
    public final ConfigCacheClient d;
    public final Executor f;

    public ConfigAutoFetch(ConfigFetchHandler fetchHandler, ConfigCacheClient activatedCache, Executor executor) {
        this.c = fetchHandler;
        this.d = activatedCache;
        this.f = executor;
    }
}
