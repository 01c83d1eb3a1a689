package com.longtailvideo.jwplayer.d.a;

import com.jwplayer.player.provider.ProviderEvents;
import com.jwplayer.player.provider.ProviderManager;
import com.longtailvideo.jwplayer.playback.PlayerProvider;

public final class b_2 implements ProviderEvents.ProviderListener {
    public ProviderManager a;
    public PlayerProvider b;

    @Override
    public final void onProviderChanged(PlayerProvider provider) {
        // The previous provider gets getState().refresh() before being replaced; on the first call
        // there is none.
        PlayerProvider previous = this.b;
        if (previous != null) {
            previous.getState().refresh();
        }

        this.b = provider;
        provider.getState().refresh();
    }
}
