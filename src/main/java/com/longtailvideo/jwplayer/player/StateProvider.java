/*
 * Single-method contract for reading a PlayerState; PlayerEventListener returns its cached state.
 */
package com.longtailvideo.jwplayer.player;

import com.jwplayer.pub.api.PlayerState;

public interface StateProvider {
   PlayerState getPlayerState();
}
