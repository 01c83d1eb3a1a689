// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): the outcome of the last fetch,
// as Firebase Performance reads it.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {

    int getLastFetchStatus();
}
