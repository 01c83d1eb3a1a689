// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): one parameter value and the
// source it came from, as Firebase Performance reads them.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {

    long asLong();

    double asDouble();

    String asString();

    boolean asBoolean();

    int getSource();
}
