/*
 * Reports player states to the web player's casting plugin through the JavaScript bridge.
 */
package com.jwplayer.cast;

import com.jwplayer.pub.api.PlayerState;
import com.longtailvideo.jwplayer.licensing.tier.ScriptArgument;
import com.longtailvideo.jwplayer.player.JavaScriptBridge;

import java.util.Locale;

public final class StateSender {

    public final JavaScriptBridge player;

    public StateSender(JavaScriptBridge javaScriptBridge) {
        this.player = javaScriptBridge;
    }

    public final void sendState(PlayerState playerState) {
        // The enum name is lower-cased with the US locale, so PAUSED becomes setState('paused');
        // whatever the device language.
        String call = "setState('" + playerState.name().toLowerCase(Locale.US) + "');";
        String script = String.valueOf(call);
        player.evaluate("playerInstance.plugins.casting.".concat(script), true, new ScriptArgument[0]);
    }
}
