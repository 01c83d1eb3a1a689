// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): one FirebaseRemoteConfig per
// namespace, each with its fetched, activated and default values in files of the app.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class RemoteConfigComponent {

    private final Context context;
    private final Executor executor;
    private final Map<String, FirebaseRemoteConfig> instances = new HashMap<>();

    public RemoteConfigComponent(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }

    /** The instance of the namespace, made on first use. */
    public synchronized FirebaseRemoteConfig get(String namespace) {
        FirebaseRemoteConfig instance = instances.get(namespace);
        if (instance == null) {
            ConfigCacheClient fetched = cache(namespace, "fetch");
            instance = new FirebaseRemoteConfig(
                    fetched, cache(namespace, "activate"), cache(namespace, "defaults"),
                    new ConfigFetchHandler(executor, fetched), executor);
            instances.put(namespace, instance);
        }
        return instance;
    }

    private ConfigCacheClient cache(String namespace, String kind) {
        return new ConfigCacheClient(executor, new ConfigStorageClient(context, "frc_" + namespace + "_" + kind + ".json"));
    }
}
