/*
 * Keeps a single JavaScriptBridge reference, which the constructor assigns once and nothing
 * changes afterwards.
 */
package com.longtailvideo.jwplayer.player.notify;

import com.longtailvideo.jwplayer.player.JavaScriptBridge;

public final class PlayerHostHolder {

   
    public final JavaScriptBridge host;

    public PlayerHostHolder(JavaScriptBridge host) {
        this.host = host;
    }
}
