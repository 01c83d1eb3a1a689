/*
 * Delivers playlist events to VideoPlayerEvents listeners on the handler's thread: playlist
 * loaded, item started and playlist completed. It is also one of the dispatchers handed to the
 * AdAwareDispatcher subclasses' constructors. The base class keeps its listener sets keyed by
 * PlaylistEventType ordinal.
 */
package com.longtailvideo.jwplayer.bridge.dispatch;

import android.os.Handler;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.PlaylistCompleteEvent;
import com.jwplayer.pub.api.events.PlaylistEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.event.types.PlaylistEventType;

import java.util.Set;

public final class PlaylistEventDispatcher extends BaseEventDispatcher<PlaylistEventType> {

  public PlaylistEventDispatcher(Handler handler) {
    super(handler);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void dispatchToListeners(PlaylistEventType eventType,
                                        Set<EventListener> listenerSet, Event event) {
    // Each case casts the event once, then calls every listener in that type's set. Listeners come
    // back in insertion order from the CopyOnWriteArraySet.
    switch (eventType) {
      case PLAYLIST_COMPLETE:
        PlaylistCompleteEvent playlistCompleteEvent = (PlaylistCompleteEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnPlaylistCompleteListener) listener).onPlaylistComplete(playlistCompleteEvent);
        }
        break;

      case PLAYLIST:
        // A PLAYLIST event that is not a PlaylistEvent throws ClassCastException on the handler's
        // thread, and no listener sees it.
        PlaylistEvent playlistEvent = (PlaylistEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnPlaylistListener) listener).onPlaylist(playlistEvent);
        }
        break;

      case PLAYLIST_ITEM:
        PlaylistItemEvent playlistItemEvent = (PlaylistItemEvent) event;
        // Listeners added for PLAYLIST_ITEM live in a separate set from PLAYLIST listeners, so
        // registering under one type never delivers the other's events.
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnPlaylistItemListener) listener).onPlaylistItem(playlistItemEvent);
        }
        break;
    }
  }
}
