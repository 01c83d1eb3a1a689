/*
 * Holds a JavaScriptBridge and a PlayerEventListener in final fields, both assigned once by the
 * constructor.
 */
package com.jwplayer.player.internal;

import com.longtailvideo.jwplayer.player.JavaScriptBridge;
import com.longtailvideo.jwplayer.player.PlayerEventListener;

public final class PlayerComponents {
    public final JavaScriptBridge bridge;
    public final PlayerEventListener playerState;

    public PlayerComponents(JavaScriptBridge bridge, PlayerEventListener playerEventListener) {
        this.bridge = bridge;
        this.playerState = playerEventListener;
    }
}
