/*
 * Maps the playlist load, item and completion events to VideoPlayerEvents listener interfaces and
 * camelCase strings, which getName and getListenerClass return.
 */
package com.longtailvideo.jwplayer.event.types;

import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

public enum PlaylistEventType implements EventKey {
    PLAYLIST(VideoPlayerEvents.OnPlaylistListener.class, "playlist"),
    PLAYLIST_ITEM(VideoPlayerEvents.OnPlaylistItemListener.class, "playlistItem"),
    PLAYLIST_COMPLETE(VideoPlayerEvents.OnPlaylistCompleteListener.class, "playlistComplete");

    public final String name;
    @SuppressWarnings("rawtypes")
    public final Class listenerClass;

    /**
     * Arguments come class first and string second, the reverse of the order in which the fields
     * are declared and assigned.
     */
    @SuppressWarnings("rawtypes")
    PlaylistEventType(Class listenerClass, String name) {
        this.name = name;
        this.listenerClass = listenerClass;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Class<? extends EventListener> getListenerClass() {
        return listenerClass;
    }
}
