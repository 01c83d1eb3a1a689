/*
 * Enumerates event keys, each pairing a listener interface with the event name it is registered
 * under, so code that holds a key can ask for either value.
 */
package com.jwplayer.events.listeners;

import androidx.annotation.NonNull;

import com.jwplayer.pub.api.events.EventListener;
import com.longtailvideo.jwplayer.event.types.EventKey;

public enum EventType2 implements EventKey {
  SEEK_RANGE(EventListeners.SeekRangeListener.class, "seekRange"),
  PLAYLIST_ITEM_TRANSITION(EventListeners.PlaylistItemTransitionListener.class, "playlistItemTransition");
  /**
   * Returned by getName; the constructor takes the listener class first and the name second.
   */
  public final String eventName;
  public final Class<? extends EventListener> listenerClass;

  EventType2(Class<? extends EventListener> listenerClass, String eventName) {
    this.eventName = eventName;
    this.listenerClass = listenerClass;
  }

  @NonNull
  @Override
  public String getName() {
    return eventName;
  }

  @NonNull
  @Override
  public Class<? extends EventListener> getListenerClass() {
    return listenerClass;
  }
}
