/*
 * Converts audio tracks to and from JSON. Reading maps missing text fields to empty strings and
 * missing flags to false, and writing uses putOpt, so null fields are left out.
 */
package com.jwplayer.api.b.a;

import com.jwplayer.pub.api.media.audio.AudioTrack;

import org.json.JSONException;
import org.json.JSONObject;

public class g_2 {
    public static AudioTrack a(JSONObject json) {
        if (json == null) {
            return null;
        }
        String name = json.optString("name");
        String language = json.optString("language");
        String groupId = json.optString("groupid");
        boolean defaultTrack = json.optBoolean("defaulttrack", false);
        // The constructor arguments run default flag, autoselect, name, language, group id, which
        // is a different order from the JSON keys.
        return new AudioTrack(defaultTrack, json.optBoolean("autoselect", false), name, language, groupId);
    }

    public static JSONObject b(AudioTrack audioTrack) {
        if (audioTrack == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.putOpt("name", audioTrack.a);
            json.putOpt("language", audioTrack.b);
            json.putOpt("groupid", audioTrack.c);
            json.putOpt("defaulttrack", audioTrack.d);
            json.putOpt("autoselect", audioTrack.e);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
