/*
 * Nests the listener type that ProviderManager registers, with one method taking a PlayerProvider.
 */
package com.jwplayer.player.provider;

import com.longtailvideo.jwplayer.playback.PlayerProvider;

public interface ProviderEvents {
    interface ProviderListener {
        void onProviderChanged(PlayerProvider provider);
    }
}
