/*
 * Converts ad breaks between JSON and AdBreak objects, both singly and as lists. Parsing accepts
 * the tag as a string or an array and may find the tags nested inside an ad object. Writing turns
 * a one-tag list back into a plain string, so a break read from {"tag":"x"} is written back with
 * tag "x".
 */
package com.jwplayer.api.b.a;

import com.jwplayer.pub.api.media.ads.AdBreak;
import com.jwplayer.pub.api.media.ads.AdType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    /**
     * Ad type used when a break's JSON has no type or an empty one.
     */
    public static final AdType a = AdType.LINEAR;

    /**
     * Fills the builder's tag list from tag: an array gives one entry per element, and anything
     * else gives a one-element list, which holds an empty string when tag is absent.
     */
    public static void a(JSONObject json, AdBreak.Builder builder) throws JSONException {
        JSONArray tagArray = json.optJSONArray("tag");
        if (tagArray != null) {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < tagArray.length(); i++) {
                arrayList.add(tagArray.getString(i));
            }
            builder.a = arrayList;
            return;
        }
        String[] tags = {json.optString("tag")};
        ArrayList singleTagList = new ArrayList();
        Collections.addAll(singleTagList, tags);
        builder.a = singleTagList;
    }

    /**
     * Each element must be an object; getJSONObject throws otherwise, which aborts the whole list.
     */
    public static ArrayList b(JSONArray jsonArray) throws JSONException {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            arrayList.add(c(jsonArray.getJSONObject(i)));
        }
        return arrayList;
    }

    public static AdBreak c(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        AdBreak.Builder builder = new AdBreak.Builder();
        // When an ad object is present it supplies the tags, but all other fields are still read
        // from the outer object.
        if (json.has("ad")) {
            a(json.getJSONObject("ad"), builder);
        } else {
            a(json, builder);
        }
        builder.b = json.optString("offset", (String) null);
        builder.d = json.has("skipoffset") ? Integer.valueOf(json.getInt("skipoffset")) : null;
        String type = json.optString("type");
        builder.c = !type.isEmpty() ? AdType.valueByName(type) : a;
        if (json.has("custParams")) {
            JSONObject customParamsJson = json.getJSONObject("custParams");
            JSONArray names = customParamsJson.names();
            // names() is null for an empty custParams object, which leaves the builder's map
            // unset.
            if (names != null) {
                HashMap hashMap = new HashMap();
                for (int i = 0; i < names.length(); i++) {
                    String name = names.getString(i);
                    hashMap.put(name, customParamsJson.getString(name));
                }
                builder.e = hashMap;
            }
        }
        return new AdBreak(builder);
    }

    public static JSONObject d(AdBreak adBreak) {
        if (adBreak == null) {
            return null;
        }
        HashMap customParams = adBreak.e;
        ArrayList tags = adBreak.a;
        JSONObject json = new JSONObject();
        try {
            if (tags != null) {
                // Zero or several tags are written as an array, such as [] or ["x","y"], and
                // exactly one tag is written as a bare string.
                if (tags.size() != 1) {
                    JSONArray jsonArray = new JSONArray();
                    for (String tag : (ArrayList<String>) tags) {
                        jsonArray.put(tag);
                    }
                    json.putOpt("tag", jsonArray);
                } else {
                    json.putOpt("tag", tags.get(0));
                }
            }
            json.putOpt("offset", adBreak.a());
            json.putOpt("skipoffset", adBreak.c);
            json.putOpt("type", adBreak.d.toString().toLowerCase(Locale.US));
            if (customParams != null) {
                JSONObject customParamsJson = new JSONObject();
                for (String key : (Set<String>) customParams.keySet()) {
                    customParamsJson.putOpt(key, customParams.get(key));
                }
                json.putOpt("custParams", customParamsJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * A null list gives null, and each break is mapped through d in list order.
     */
    public static JSONArray e(List list) {
        if (list == null) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (AdBreak adBreak : (List<AdBreak>) list) {
            jsonArray.put(d(adBreak));
        }
        return jsonArray;
    }
}
