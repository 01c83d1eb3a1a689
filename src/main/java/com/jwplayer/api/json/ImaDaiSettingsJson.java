/*
 * Converts IMA DAI stream settings between JSON and ImaDaiSettings. fromJson chooses one of two
 * construction paths depending on which identifiers are present, and returns null when neither set
 * is complete. toJson writes each field back under the same key names.
 */
package com.jwplayer.api.json;

import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImaDaiSettingsJson {

    public static ImaDaiSettings fromJson(JSONObject jsonDAISettings) throws JSONException {
        String videoId = jsonDAISettings.optString("videoId", null);
        String cmsId = jsonDAISettings.optString("cmsId", null);
        String assetKey = jsonDAISettings.optString("assetKey", null);
        String apiKey = jsonDAISettings.optString("apiKey", null);
        String streamTypeString = jsonDAISettings.optString("streamType", null);
        // A missing streamType defaults to HLS. A present one is uppercased, so "dash" and "DASH"
        // parse alike, but an unknown name makes valueOf throw IllegalArgumentException, which is
        // not a JSONException.
        ImaDaiSettings.StreamType streamType = streamTypeString != null
              ? ImaDaiSettings.StreamType.valueOf(streamTypeString.toUpperCase(Locale.US))
              : ImaDaiSettings.StreamType.HLS;

        HashMap<String, String> adTagParameters = null;
        if (jsonDAISettings.has("adTagParameters")) {
            // If "adTagParameters" is present but is not an object, getJSONObject throws
            // JSONException to the caller.
            JSONObject jsonAdTagParameters = jsonDAISettings.getJSONObject("adTagParameters");
            adTagParameters = new HashMap<>();
            JSONArray keys = jsonAdTagParameters.names();
            // names() is null for an empty object
            if (keys != null) {
                for (int i = 0; i < keys.length(); i++) {
                    String key = keys.getString(i);
                    String value = jsonAdTagParameters.getString(key);
                    adTagParameters.put(key, value);
                }
            }
        }

        // assetKey wins over videoId and cmsId. {"assetKey":"k"} uses the three-argument
        // constructor with HLS, {"videoId":"v","cmsId":"c"} fills the fields of an empty instance,
        // and {"videoId":"v"} alone returns null.
        if (assetKey != null) {
            ImaDaiSettings imaDaiSettings = new ImaDaiSettings(assetKey, streamType, apiKey);
            imaDaiSettings.adTagParameters = adTagParameters;
            return imaDaiSettings;
        } else if (videoId != null && cmsId != null) {
            ImaDaiSettings imaDaiSettings = new ImaDaiSettings();
            imaDaiSettings.videoId = videoId;
            imaDaiSettings.cmsId = cmsId;
            imaDaiSettings.streamType = streamType;
            imaDaiSettings.apiKey = apiKey;
            imaDaiSettings.adTagParameters = adTagParameters;
            return imaDaiSettings;
        } else {
            return null;
        }
    }

    public static JSONObject toJson(ImaDaiSettings daiSettings) {
        JSONObject jsonDaiSettings = new JSONObject();

        try {
            jsonDaiSettings.putOpt("videoId", daiSettings.videoId);
            jsonDaiSettings.putOpt("cmsId", daiSettings.cmsId);
            jsonDaiSettings.putOpt("assetKey", daiSettings.assetKey);
            jsonDaiSettings.putOpt("apiKey", daiSettings.apiKey);
            // streamType is stored as the enum object itself, not as a string.
            jsonDaiSettings.putOpt("streamType", daiSettings.streamType);
            // A null parameter map leaves the key out, which fromJson reads back as a null map. An
            // empty map writes an empty object, which fromJson reads back as an empty map.
            if (daiSettings.adTagParameters != null) {
                JSONObject jsonAdTagParameters = new JSONObject();
                Set<String> keys = daiSettings.adTagParameters.keySet();
                for (String key : keys) {
                    jsonAdTagParameters.put(key, daiSettings.adTagParameters.get(key));
                }
                jsonDaiSettings.put("adTagParameters", jsonAdTagParameters);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonDaiSettings;
    }
}
