/*
 * Converts related-content settings between JSON and RelatedConfig, substituting a media id into
 * the feed url while parsing.
 */
package com.jwplayer.api.json;

import com.jwplayer.pub.api.configuration.RelatedConfig;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RelatedConfigSerializer {
    // Replaces the "mediaid" placeholder in the feed url with the given media id
    public static RelatedConfig parse(String mediaId, JSONObject json) {
        final RelatedConfig.Builder builder = new RelatedConfig.Builder();
        String file = json.optString("file", null);
        if (file != null) {
            // The search ignores case and replaces only the first occurrence; the 7 skips the
            // placeholder's length. Example: "feeds/MediaId.json" with media id "abc" finds index
            // 6 and becomes "feeds/abc.json". A null media id leaves the url as written.
            int index = file.toLowerCase(Locale.US).indexOf("mediaid");
            if (index >= 0 && mediaId != null)
                file = file.substring(0, index)
                        + mediaId
                        + file.substring(index + 7);
        }
        builder.file = file;
        builder.onComplete = json.optString("oncomplete", null);
        builder.onClick = json.optString("onclick", null);
        builder.autoPlayMessage = json.optString("autoplaymessage", null);
        // The timer is set only when the key is present; 10 is used when that value cannot be read
        // as an int, and otherwise the builder's own default stays.
        if (json.has("autoplaytimer")) {
            int timer = json.optInt("autoplaytimer", 10);
            builder.autoPlayTimer = timer;
        }
        return new RelatedConfig(builder);
    }

    /**
     * Null fields are left out by putOpt, and the media id that parse substituted into the file
     * url stays in place.
     */
    public static JSONObject toJson(RelatedConfig config) {
        final JSONObject json = new JSONObject();
        try {
            json.putOpt("file", config.file);
            json.putOpt("oncomplete", config.onComplete);
            json.putOpt("onclick", config.onClick);
            json.putOpt("autoplaytimer", config.autoPlayTimer);
            json.putOpt("autoplaymessage", config.autoPlayMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }
}
