// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): its JSON checks.
package com.lansano.otpublishers.headless.Internal;

import org.json.JSONArray;

public final class JsonUtils {

    private JsonUtils() {
    }

    public static boolean isNull(JSONArray array) {
        return array == null;
    }
}
