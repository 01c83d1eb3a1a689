/*
 * Delivers viewability events, filtered by the last state passed to setViewable. A VIEWABLE event
 * reaches the listeners only when its b field equals that state. Until setViewable has been called
 * once, every VIEWABLE event is dropped.
 */
package com.longtailvideo.jwplayer.bridge.dispatch;

import android.os.Handler;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.ViewableEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.event.types.ViewableEventType;
import com.longtailvideo.jwplayer.player.viewability.ViewabilityAware;

import java.util.Set;

public final class ViewableEventDispatcher extends BaseEventDispatcher<ViewableEventType>
    implements ViewabilityAware {

  /**
   * The value stays null until the first setViewable call. While it is null, the null check below
   * drops every VIEWABLE event.
   */
  public Boolean viewable = null;

  public ViewableEventDispatcher(Handler handler) {
    super(handler);
  }

  @Override
  public final void setViewable(boolean viewable) {
    // This is written on the caller's thread but read inside the handler task. An event posted
    // before a state change is therefore compared against whatever value is current when the task
    // runs.
    this.viewable = viewable;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void dispatchToListeners(ViewableEventType eventType, Set<EventListener> listenerSet,
                                        Event event) {
    // VIEWABLE is the only case, so other ViewableEventType constants reach no listener.
    switch (eventType) {
      case VIEWABLE:
        ViewableEvent viewableEvent = (ViewableEvent) event;
        // only events matching the last reported viewability reach the listeners
        if (viewable != null && viewableEvent.b == viewable) {
          for (EventListener listener : listenerSet) {
            ((VideoPlayerEvents.OnViewableListener) listener).onViewable(viewableEvent);
          }
        }
        break;
    }
  }
}
