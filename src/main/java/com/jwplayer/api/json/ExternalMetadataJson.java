/*
 * Serializes ExternalMetadata into a JSON object with "startTime", "id" and "endTime". Null input
 * yields null, and putOpt omits any of these fields that is null.
 */
package com.jwplayer.api.json;

import com.jwplayer.pub.api.media.playlists.ExternalMetadata;

import org.json.JSONException;
import org.json.JSONObject;

public class ExternalMetadataJson {

    public static JSONObject toJson(ExternalMetadata metadata) {
        if (metadata == null) {
            return null;
        }

        JSONObject jsonExternalMetadata = new JSONObject();
        try {
            jsonExternalMetadata.putOpt("startTime", metadata.startTime);
            jsonExternalMetadata.putOpt("id", metadata.id);
            jsonExternalMetadata.putOpt("endTime", metadata.endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a JSONException occurs, it is printed and the partly filled object is still returned.
        return jsonExternalMetadata;
    }
}
