/*
 * Serializes device and application info into JSON under fixed keys and writes the two boolean
 * flags as 1 or 0. On a JSON error, the keys already written are returned.
 */
package com.jwplayer.api.b.a;

import org.json.JSONException;
import org.json.JSONObject;

public class f {
    public static JSONObject a(com.longtailvideo.jwplayer.c.a_2 info) {
        JSONObject json = new JSONObject();
        try {
            json.put("applicationname", info.a);
            json.put("bundleId", info.b);
            json.put("iossdkversion", info.c);
            json.put("deviceModel", info.d);
            json.put("sdkplatform", info.h);
            json.put("texttospeech", info.f ? 1 : 0);
            json.put("systemcaptions", info.e ? 1 : 0);
            json.put("hardwareacceleration", info.g);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
