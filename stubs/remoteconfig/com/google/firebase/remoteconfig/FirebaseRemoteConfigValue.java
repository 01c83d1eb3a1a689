// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): one parameter's value and
// where it came from, as Firebase Performance reads them.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {

    long asLong();

    double asDouble();

    String asString();

    boolean asBoolean();

    /** FirebaseRemoteConfig.VALUE_SOURCE_STATIC, _DEFAULT or _REMOTE. */
    int getSource();
}
