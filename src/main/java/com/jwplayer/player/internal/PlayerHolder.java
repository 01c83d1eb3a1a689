/*
 * Wraps a single JavaScriptBridge reference in a final field.
 */
package com.jwplayer.player.internal;

import com.longtailvideo.jwplayer.player.JavaScriptBridge;

public final class PlayerHolder {
    public final JavaScriptBridge bridge;

    public PlayerHolder(JavaScriptBridge bridge) {
        this.bridge = bridge;
    }
}
