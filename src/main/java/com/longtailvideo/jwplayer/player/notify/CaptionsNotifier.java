/*
 * Sends caption events to the web player by building a JSON payload and evaluating a
 * playerInstance.trigger call through the JavaScriptBridge. Both methods follow the same steps and
 * differ only in the event name and the payload fields.
 */
package com.longtailvideo.jwplayer.player.notify;

import com.jwplayer.api.json.CaptionJson;
import com.longtailvideo.jwplayer.licensing.tier.ScriptArgument;
import com.longtailvideo.jwplayer.player.JavaScriptBridge;
import app.util.GeneralUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class CaptionsNotifier {

   
    public final JavaScriptBridge host;

    public CaptionsNotifier(JavaScriptBridge javaScriptBridge, CaptionJson captionJson) {
        this.host = javaScriptBridge;
    }

    /**
     * The payload is {"track": trackIndex}; a JSONException is only printed, and the event is
     * still sent with whatever fields were added.
     */
    public final void sendCaptionsChanged(int trackIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("track", trackIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String string = "playerInstance.".concat(GeneralUtils.INSTANCE.concatThree("trigger('captionsChanged', ", jsonObject.toString(), ");"));
        JavaScriptBridge javaScriptBridge = this.host;
        ScriptArgument[] scriptArgumentArr = new ScriptArgument[0];
        javaScriptBridge.evaluate(string, true, scriptArgumentArr);
    }

    public final void sendCaptionsList(ArrayList caption_tracks_list, int trackIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            // CaptionJson.toJsonArray converts the track list, and the selected index is sent
            // alongside it as "track".
            jsonObject.put("tracks", CaptionJson.toJsonArray(caption_tracks_list));
            jsonObject.put("track", trackIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The script is "playerInstance." followed by what concatThree returns for the trigger
        // prefix, the JSON text and the closing ");".
        String string = "playerInstance.".concat(GeneralUtils.INSTANCE.concatThree("trigger('captionsList', ", jsonObject.toString(), ");"));
        JavaScriptBridge javaScriptBridge = this.host;
        ScriptArgument[] scriptArgumentArr = new ScriptArgument[0];
        javaScriptBridge.evaluate(string, true, scriptArgumentArr);
    }
}
