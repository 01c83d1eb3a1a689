/*
 * Pairs a JavaScriptBridge with a PlayerEventListener, both held in final fields assigned once in
 * the constructor.
 */
package com.jwplayer.player.internal;

import com.longtailvideo.jwplayer.player.JavaScriptBridge;
import com.longtailvideo.jwplayer.player.PlayerEventListener;

public final class PlayerStateHolder {

    public final JavaScriptBridge bridge;
    public final PlayerEventListener playerState;

    public PlayerStateHolder(JavaScriptBridge bridge,
                             PlayerEventListener playerState) {
        this.bridge = bridge;
        this.playerState = playerState;
    }
}
