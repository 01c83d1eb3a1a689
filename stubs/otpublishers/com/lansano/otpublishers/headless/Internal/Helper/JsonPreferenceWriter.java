// Stand-in for the consent platform SDK com.lansano.otpublishers.headless (not served): writes a JSON object under a preference key.
package com.lansano.otpublishers.headless.Internal.Helper;

import android.content.SharedPreferences;

import org.json.JSONObject;

public final class JsonPreferenceWriter {

    private JsonPreferenceWriter() {
    }

    public static void saveJson(JSONObject json, SharedPreferences.Editor editor, String key) {
        editor.putString(key, json.toString()).apply();
    }
}
