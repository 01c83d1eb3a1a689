/*
 * Clears a tracked list each time a playlist item event arrives and unregisters from the playlist
 * dispatcher on destroy.
 */
package com.longtailvideo.jwplayer.playlist;

import com.jwplayer.lifecycle.LifecycleAware;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.bridge.dispatch.PlaylistEventDispatcher;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;

import java.util.ArrayList;

public final class PlaylistItemTracker implements LifecycleAware, VideoPlayerEvents.OnPlaylistItemListener {

    /**
     * Raw list that both items and dispatcher must be set before callbacks arrive, since neither
     * method checks for null.
     */
    public ArrayList items;

    public PlaylistEventDispatcher dispatcher;

    @Override
    public final void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        this.items.clear();
    }

    @Override
    public final void onDestroy() {
        // Removes this listener only from PLAYLIST_ITEM events, the type it handles, so no further
        // item callbacks reach a destroyed tracker.
        this.dispatcher.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
    }
}
