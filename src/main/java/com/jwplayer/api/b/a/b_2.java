/*
 * Parses an ad companion from JSON. It returns an AdCompanion whose only populated field is the
 * creativeview list, or null if a JSON error occurs.
 */
package com.jwplayer.api.b.a;

import com.jwplayer.pub.api.media.ads.AdClient;
import com.jwplayer.pub.api.media.ads.AdCompanion;
import com.jwplayer.pub.api.media.ads.AdCompanionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class b_2 {
    public static AdCompanion a(JSONObject json) {
        List list;
        try {
            json.optString("click");
            json.optString("resource");
            AdClient client = com.longtailvideo.jwplayer.o.j_2.a;
            String type = json.optString("type");
            try {
                // An unrecognised type name throws IllegalArgumentException, which is caught here
                // so that parsing continues.
                AdCompanionType.valueOf(type.toUpperCase(Locale.US));
            } catch (IllegalArgumentException e) {
                AdClient fallbackClient = com.longtailvideo.jwplayer.o.j_2.a;
            }
            json.optInt("height");
            json.optInt("width");
            // creativeview must be an array, and each element is read as a string, so ["u1","u2"]
            // gives a two-entry list. When the key is absent, the list is empty and immutable.
            if (json.has("creativeview")) {
                list = new ArrayList();
                JSONArray jsonArray = json.getJSONArray("creativeview");
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(jsonArray.getString(i));
                }
            } else {
                list = Collections.emptyList();
            }
            AdCompanion adCompanion = new AdCompanion();
            adCompanion.a = list;
            return adCompanion;
        } catch (JSONException e) {
            return null;
        }
    }
}
