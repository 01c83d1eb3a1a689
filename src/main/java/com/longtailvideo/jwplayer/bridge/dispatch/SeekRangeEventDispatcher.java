/*
 * Delivers seek-range events to EventListeners.SeekRangeListener instances on the handler's
 * thread. Listener sets are keyed by EventType2 ordinal. Only SEEK_RANGE calls a listener method.
 */
package com.longtailvideo.jwplayer.bridge.dispatch;

import android.os.Handler;

import com.jwplayer.events.listeners.EventListeners;
import com.jwplayer.events.listeners.EventType2;
import com.jwplayer.events.listeners.SeekRangeEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventListener;

import java.util.Set;

public final class SeekRangeEventDispatcher extends BaseEventDispatcher<EventType2> {

  public SeekRangeEventDispatcher(Handler handler) {
    super(handler);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void dispatchToListeners(
      EventType2 eventType, Set<EventListener> listenerSet, Event event) {
    // Constants with no case here are ignored by the switch.
    switch (eventType) {
      case SEEK_RANGE:
        // A SEEK_RANGE event of the wrong class throws ClassCastException here. The exception is
        // raised inside the posted task, so no listener is called.
        SeekRangeEvent seekRangeEvent = (SeekRangeEvent) event;
        for (EventListener listener : listenerSet) {
          ((EventListeners.SeekRangeListener) listener).onSeekRange(seekRangeEvent);
        }
        break;

      case PLAYLIST_ITEM_TRANSITION:
        // listeners of this type are iterated but not called
        for (EventListener listener : listenerSet) {
        }
        break;

    }
  }
}
