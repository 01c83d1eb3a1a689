/*
 * Sends a quality index to the JavaScript player: setQuality(2) evaluates
 * "playerInstance.setCurrentQuality(2);" through the bridge.
 */
package com.jwplayer.player.internal;

import com.longtailvideo.jwplayer.licensing.tier.ScriptArgument;
import com.longtailvideo.jwplayer.player.JavaScriptBridge;

public final class QualityController {
    public final JavaScriptBridge bridge;

    public QualityController(final JavaScriptBridge bridge) {
        this.bridge = bridge;
    }

    public final void setQuality(int quality) {
        ScriptArgument[] emptyArgs = {};
        this.bridge.evaluate("playerInstance." + ("setCurrentQuality(" + quality + ");"), true, emptyArgs);
    }
}
