/*
 * Checks a VMAP ad-break JSON object: a missing "breakid" or "timeoffset", or an "item" that
 * cannot be read as an int, throws JSONException; otherwise a new VmapInfo is returned.
 */
package com.jwplayer.api.json;

import com.jwplayer.pub.api.media.ads.VmapInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class VmapInfoJson {
    public static VmapInfo parseVmapInfo(JSONObject jsonObject) throws JSONException {
        String vmapId = jsonObject.optString("id", null);
        if (jsonObject.has("item")) jsonObject.getInt("item");
        String breakId = jsonObject.getString("breakid");
        String timeOffset = jsonObject.getString("timeoffset");
        return new VmapInfo();
    }
}
