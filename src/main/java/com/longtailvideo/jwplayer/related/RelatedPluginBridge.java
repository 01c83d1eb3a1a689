/*
 * Sends related-plugin events into the JavaScript player by evaluating a call to
 * playerInstance.plugins.related.trigger with an event name and a payload.
 */
package com.longtailvideo.jwplayer.related;

import com.longtailvideo.jwplayer.player.JavaScriptBridge;
import com.longtailvideo.jwplayer.licensing.tier.ScriptArgument;
import com.longtailvideo.jwplayer.player.PlayerPlugin;

public final class RelatedPluginBridge implements PlayerPlugin {
    public final JavaScriptBridge jsBridge;

    public RelatedPluginBridge(JavaScriptBridge jsBridge) {
        this.jsBridge = jsBridge;
    }

    public final void triggerRelated(String evt, String payload) {
        // evt is placed inside single quotes and payload is inserted as raw script text, so
        // payload must be a valid JSON or script expression.
        jsBridge.evaluate("playerInstance.plugins.related.trigger('" + evt + "'," + payload + ");", true, new ScriptArgument[0]);
    }
}
