/*
 * Holds the plugin bridge used to send related events. It finishes a JSON payload in place by
 * adding relatedFile when given and onclick set to play, then returns it as text.
 */
package com.longtailvideo.jwplayer.related;

import org.json.JSONException;
import org.json.JSONObject;

public final class RelatedPayloadBuilder {
    public RelatedPluginBridge pluginBridge;

    public static String buildPayload(String relatedFile, JSONObject relatedData) {
        try {
            if (relatedFile != null) {
                relatedData.put("relatedFile", relatedFile);
            }
            relatedData.put("onclick", "play");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return relatedData.toString();
    }
}
