// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served): how a stored string reads as a
// boolean.
package com.google.firebase.remoteconfig.internal;

import java.util.regex.Pattern;

public final class ConfigGetParameterHandler {

    public static final Pattern e = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private ConfigGetParameterHandler() {
    }
}
