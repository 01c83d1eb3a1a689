// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): an error on the device's side
// (for example no installation id).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {

    public FirebaseRemoteConfigClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
