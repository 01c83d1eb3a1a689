// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): the state of the last fetch,
// as Firebase Performance reads it.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {

    /** FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS, _NO_FETCH_YET, _FAILURE or _THROTTLED. */
    int getLastFetchStatus();
}
