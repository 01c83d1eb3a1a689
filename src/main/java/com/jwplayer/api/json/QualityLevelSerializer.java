/*
 * Converts quality levels between JSON objects and QualityLevel, one at a time or as a list. parse
 * fills every numeric field with -1 when its key is missing, and the label with an empty string.
 * toJson writes the same six keys back, and a null input gives null in both directions.
 */
package com.jwplayer.api.json;

import com.jwplayer.pub.api.media.adaptive.QualityLevel;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QualityLevelSerializer {

    public static QualityLevel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        String label = json.optString("label");
        // A missing or non-numeric value becomes -1, so {"bitrate": 800} gives bitrate 800 and -1
        // for width, height, index and playlistPosition.
        int bitrate = json.optInt("bitrate", -1);
        int width = json.optInt("width", -1);
        int height = json.optInt("height", -1);
        int index = json.optInt("index", -1);
        int playlistPosition = json.optInt("playlistPosition", -1);

        QualityLevel.Builder builder = new QualityLevel.Builder();
        builder.bitrate = bitrate;
        builder.height = height;
        builder.width = width;
        builder.index = index;
        builder.playlistPosition = playlistPosition;
        builder.label = label;

        return new QualityLevel(builder);
    }

    public static JSONObject toJson(QualityLevel qualityLevel) {
        if (qualityLevel == null)
            return null;

        JSONObject json = new JSONObject();
        try {
            json.putOpt("label", qualityLevel.getLabel());
            json.putOpt("bitrate", qualityLevel.bitrate);
            json.putOpt("height", qualityLevel.height);
            json.putOpt("width", qualityLevel.width);
            json.putOpt("index", qualityLevel.index);
            json.putOpt("playlistPosition", qualityLevel.playlistPosition);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Returns null for a null list; otherwise it builds one entry per level, in list order.
     */
    public static JSONArray toJsonArray(LinkedList<QualityLevel> qualityLevels) {
        if (qualityLevels == null)
            return null;

        JSONArray array = new JSONArray();
        for (QualityLevel level : qualityLevels) {
            array.put(toJson(level));
        }

        return array;
    }
}
