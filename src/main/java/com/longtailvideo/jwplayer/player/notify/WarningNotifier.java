/*
 * Reports a warning to the web player by evaluating a playerInstance.trigger('warning', ...) call
 * with a JSON payload through the JavaScriptBridge.
 */
package com.longtailvideo.jwplayer.player.notify;

import com.longtailvideo.jwplayer.licensing.tier.ScriptArgument;
import com.longtailvideo.jwplayer.player.JavaScriptBridge;
import app.util.GeneralUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class WarningNotifier {

  
    public final JavaScriptBridge host;

    public WarningNotifier(JavaScriptBridge javaScriptBridge) {
        this.host = javaScriptBridge;
    }

    /**
     * The payload holds "message" and "code"; with org.json a null warningMessage removes the
     * "message" key instead of storing null, so the event then carries only the code.
     */
    public final void sendWarning(int warningCode, String warningMessage) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message", warningMessage);
            jsonObject.put("code", warningCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String string = "playerInstance.".concat(GeneralUtils.INSTANCE.concatThree("trigger('warning', ", jsonObject.toString(), ");"));
        JavaScriptBridge javaScriptBridge = this.host;
        ScriptArgument[] scriptArgumentArr = new ScriptArgument[0];
        javaScriptBridge.evaluate(string, true, scriptArgumentArr);
    }
}
