package com.longtailvideo.jwplayer.playback;

import com.jwplayer.events.listeners.EventListeners;
import com.jwplayer.events.listeners.PlayerConfigEvent;
import com.jwplayer.player.provider.MediaProvider;
import com.jwplayer.player.provider.ProviderSession;

/**
 * Holds the current provider and releases the previous one when a different one is set.
 */
public final class ProviderReference implements MediaProvider, EventListeners.PlayerConfigListener {
    public Object current;

    @Override
    public final void onPlayerConfig(PlayerConfigEvent config) {
        // A config event drops the reference without releasing it.
        current = null;
    }

    public final void setProvider(ProviderSession provider) {
        Object prev = current;
        // Setting the same provider again keeps it alive; only a different previous one is
        // released. current must be a ProviderSession or null, or the cast throws.
        if (prev != null && prev != provider) {
            ((ProviderSession) prev).release();
        }
        current = provider;
    }
}
