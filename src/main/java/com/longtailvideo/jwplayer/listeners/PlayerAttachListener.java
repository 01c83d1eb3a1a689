/*
 * Callback interface whose one method receives a PlaybackState when a player attaches.
 */
package com.longtailvideo.jwplayer.listeners;

import com.longtailvideo.jwplayer.player.PlaybackState;

public interface PlayerAttachListener {

    void onPlayerAttached(PlaybackState playbackState);
}
