/*
 * Minimal provider contract: current state, provider id and subtitle track selection.
 */
package com.longtailvideo.jwplayer.playback;

import com.longtailvideo.jwplayer.player.ProviderState;

public interface PlayerProvider {

    ProviderState getState();

    String getProviderId();


    void setSubtitlesTrack(int track);

}
