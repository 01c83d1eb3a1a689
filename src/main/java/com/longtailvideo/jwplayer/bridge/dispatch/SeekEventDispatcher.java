/*
 * Delivers seek and time events to VideoPlayerEvents listeners. It extends AdAwareDispatcher,
 * passing the handler, the playlist and ad dispatchers and an empty SeekEventType array to its
 * constructor. dispatchEvent receives a type, that type's listener set and the event, and switches
 * on the type.
 */
package com.longtailvideo.jwplayer.bridge.dispatch;

import android.os.Handler;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.SeekEvent;
import com.jwplayer.pub.api.events.SeekedEvent;
import com.jwplayer.pub.api.events.TimeEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.event.types.SeekEventType;

import java.util.Set;

public final class SeekEventDispatcher extends AdAwareDispatcher<SeekEventType> {

  public SeekEventDispatcher(Handler handler,
                             PlaylistEventDispatcher playlistEventDispatcher,
                             AdEventDispatcher adEventDispatcher) {
    // The empty array matches MetaEventDispatcher. PlaybackEventDispatcher passes ERROR and
    // WARNING instead.
    super(handler, playlistEventDispatcher, adEventDispatcher, new SeekEventType[0]);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void dispatchEvent(SeekEventType eventType, Set<EventListener> listenerSet,
                                  Event event) {
    // SEEK, SEEKED and TIME each have their own case and interface, and any other constant reaches
    // no listener.
    switch (eventType) {
      case SEEK:
        SeekEvent seekEvent = (SeekEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnSeekListener) listener).onSeek(seekEvent);
        }
        break;

      case SEEKED:
        // The set for SEEKED is separate from the set for SEEK, so a listener for both must be
        // added under each type.
        SeekedEvent seekedEvent = (SeekedEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnSeekedListener) listener).onSeeked(seekedEvent);
        }
        break;

      case TIME:
        // The event is cast once before the loop. A wrong class throws before any OnTimeListener
        // is called.
        TimeEvent timeEvent = (TimeEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnTimeListener) listener).onTime(timeEvent);
        }
        break;
    }
  }
}
