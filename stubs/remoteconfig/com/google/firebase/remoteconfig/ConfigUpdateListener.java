// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): the realtime update callbacks
// (a = update received, b = error), as the tree's copies of its internals call them.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {

    void a(ConfigUpdate configUpdate);

    void b(FirebaseRemoteConfigException error);
}
