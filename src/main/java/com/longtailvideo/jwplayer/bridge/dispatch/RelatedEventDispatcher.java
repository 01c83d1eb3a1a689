/*
 * Delivers related-content plugin events to RelatedPluginEvents listeners: open, close and play.
 * The work happens in the task that the base class posts to the handler. Each RelatedEventType
 * constant has its own listener set and interface.
 */
package com.longtailvideo.jwplayer.bridge.dispatch;

import android.os.Handler;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.RelatedCloseEvent;
import com.jwplayer.pub.api.events.RelatedOpenEvent;
import com.jwplayer.pub.api.events.RelatedPlayEvent;
import com.jwplayer.pub.api.events.listeners.RelatedPluginEvents;
import com.longtailvideo.jwplayer.event.types.RelatedEventType;

import java.util.Set;

public final class RelatedEventDispatcher extends BaseEventDispatcher<RelatedEventType> {

  public RelatedEventDispatcher(Handler handler) {
    super(handler);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void dispatchToListeners(RelatedEventType eventType, Set<EventListener> listenerSet,
                                        Event event) {
    // The three cases share one shape: cast the event, then cast and call each listener. Any
    // constant not listed falls through the switch silently.
    switch (eventType) {
      case OPEN:
        RelatedOpenEvent relatedOpenEvent = (RelatedOpenEvent) event;
        for (EventListener listener : listenerSet) {
          ((RelatedPluginEvents.OnRelatedOpenListener) listener).onRelatedOpen(relatedOpenEvent);
        }
        break;
      case CLOSE:
        // A listener registered under CLOSE must implement OnRelatedCloseListener. Otherwise
        // addListener throws when it is added, or this cast throws if the set holds it anyway.
        RelatedCloseEvent relatedCloseEvent = (RelatedCloseEvent) event;
        for (EventListener listener : listenerSet) {
          ((RelatedPluginEvents.OnRelatedCloseListener) listener).onRelatedClose(relatedCloseEvent);
        }
        break;
      case PLAY:
        RelatedPlayEvent relatedPlayEvent = (RelatedPlayEvent) event;
        // A throwing onRelatedPlay ends the loop, so later listeners in the set miss this event.
        for (EventListener listener : listenerSet) {
          ((RelatedPluginEvents.OnRelatedPlayListener) listener).onRelatedPlay(relatedPlayEvent);
        }
        break;
    }
  }
}
