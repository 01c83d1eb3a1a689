/*
 * Empty interface with no methods; JsBridge implements it.
 */
package com.longtailvideo.jwplayer.player;

public interface Listener {
}
