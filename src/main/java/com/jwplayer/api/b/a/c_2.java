/*
 * Converts ad rules between JSON and AdRules. startOn, frequency, timeBetweenAds and startOnSeek
 * are each optional and map to null when absent, and writing omits any null field.
 */
package com.jwplayer.api.b.a;

import com.jwplayer.pub.api.configuration.ads.AdRules;
import com.jwplayer.pub.api.media.ads.AdClient;

import org.json.JSONException;
import org.json.JSONObject;

public class c_2 {
    public static AdRules a(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        AdRules.Builder builder = new AdRules.Builder();
        // Checking has before getInt keeps an absent key as null rather than 0.
        builder.a = json.has("startOn") ? Integer.valueOf(json.getInt("startOn")) : null;
        Integer frequency;
        if (json.has("frequency")) {
            AdClient client = com.longtailvideo.jwplayer.o.j_2.a;
            // only an integer frequency is taken, anything else is ignored
            frequency = json.get("frequency") instanceof Integer ? Integer.valueOf(json.getInt("frequency")) : null;
        } else {
            frequency = null;
        }
        builder.b = frequency;
        builder.c = json.has("timeBetweenAds") ? Integer.valueOf(json.getInt("timeBetweenAds")) : null;
        builder.d = json.has("startOnSeek") ? json.getString("startOnSeek") : null;
        return new AdRules(builder);
    }

    /**
     * Null rules give null; because putOpt skips nulls, rules with no fields set produce {}.
     */
    public static JSONObject b(AdRules adRules) {
        if (adRules == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.putOpt("startOn", adRules.a);
            json.putOpt("frequency", adRules.b);
            json.putOpt("timeBetweenAds", adRules.c);
            json.putOpt("startOnSeek", adRules.d);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
