// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): the realtime update connection.
// None is opened here; it keeps the listeners and passes errors on to them.
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ConfigRealtimeHttpClient {

    /** HTTP status codes after which a realtime connection is retried. */
    public static final int[] s = {408, 429, 502, 503, 504};

    private final Set<ConfigUpdateListener> listeners = new LinkedHashSet<>();

    /** Set once realtime updates are stopped for this client. */
    public boolean d;

    public synchronized void addListener(ConfigUpdateListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(ConfigUpdateListener listener) {
        listeners.remove(listener);
    }

    /** Passes an error to every listener. */
    public void g(FirebaseRemoteConfigException error) {
        Set<ConfigUpdateListener> current;
        synchronized (this) {
            current = new LinkedHashSet<>(listeners);
        }
        for (ConfigUpdateListener listener : current) {
            listener.b(error);
        }
    }
}
