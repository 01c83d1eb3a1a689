/*
 * Forwards orientation and connection-type values to the web player by running a 'mobile-sdk-lt'
 * trigger script through the bridge with a one-key JSON payload. Values outside the accepted range
 * throw IllegalArgumentException, and a JSONException is only printed.
 */
package com.longtailvideo.jwplayer.listeners;

import com.longtailvideo.jwplayer.player.JavaScriptBridge;

import org.json.JSONException;
import org.json.JSONObject;

public final class m_2 extends k_2 {
    public final JavaScriptBridge a;

    public m_2(JavaScriptBridge bridge) {
        this.a = bridge;
    }

    @Override
    public final void a(int orientation) {
        // Only 0 and 1 are accepted; 1 produces playerInstance.trigger('mobile-sdk-lt', {"o":1});
        // as the script.
        if (orientation >= 0 && orientation <= 1) {
            JSONObject oData = new JSONObject();
            try {
                oData.put("o", orientation);
                this.a.evaluate(String.format("playerInstance.trigger('mobile-sdk-lt', %s);", oData), true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            throw new IllegalArgumentException("Invalid Orientation supplied: ".concat(String.valueOf(orientation)));
        }
    }

    public final void b(int connectionType) {
        // Accepted connection types are 0 to 3, checked before any JSON is built.
        if (connectionType < 0 || connectionType > 3) {
            throw new IllegalArgumentException("Invalid Connection Type supplied: ".concat(String.valueOf(connectionType)));
        }
        JSONObject oData = new JSONObject();
        try {
            oData.put("cx", connectionType);
            this.a.evaluate(String.format("playerInstance.trigger('mobile-sdk-lt', %s);", oData), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
