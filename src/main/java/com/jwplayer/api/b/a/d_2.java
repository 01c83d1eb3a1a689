/*
 * Reads item, breakid, tags and offset from an ad schedule event payload and prints any
 * JSONException caused by a missing or mistyped field. It returns a new AdScheduleFromEvent in
 * every case.
 */
package com.jwplayer.api.b.a;

import com.jwplayer.pub.api.events.AdScheduleFromEvent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class d_2 {
    public static AdScheduleFromEvent a(JSONObject json) {
        ArrayList arrayList = new ArrayList();
        try {
            json.getInt("item");
            json.getString("breakid");
            JSONArray jsonArray = json.getJSONArray("tags");
            json.getString("offset");
            for (int i = 0; i < jsonArray.length(); i++) {
                arrayList.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new AdScheduleFromEvent();
    }
}
