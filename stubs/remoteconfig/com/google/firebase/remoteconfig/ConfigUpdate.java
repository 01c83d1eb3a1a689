// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): the keys a realtime update changed.
package com.google.firebase.remoteconfig;

import java.util.Collections;
import java.util.Set;

public final class ConfigUpdate {

    private final Set<String> updatedKeys;

    public ConfigUpdate(Set<String> updatedKeys) {
        this.updatedKeys = Collections.unmodifiableSet(updatedKeys);
    }

    public Set<String> getUpdatedKeys() {
        return updatedKeys;
    }
}
