/*
 * Delivers fullscreen events to fullscreen listeners. The base class's dispatch posts a task to
 * the handler, and that task runs dispatchToListeners here. It casts the event and calls
 * onFullscreen on each listener registered under FULLSCREEN.
 */
package com.longtailvideo.jwplayer.bridge.dispatch;

import android.os.Handler;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.event.types.FullscreenEventType;

import java.util.Set;

public final class FullscreenEventDispatcher extends BaseEventDispatcher<FullscreenEventType> {

  public FullscreenEventDispatcher(Handler handler) {
    super(handler);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void dispatchToListeners(FullscreenEventType eventType,
                                        Set<EventListener> listenerSet,
                                        Event event) {
    // FULLSCREEN is the only case, so any other FullscreenEventType constant passes through the
    // switch without calling anyone.
    switch (eventType) {
      case FULLSCREEN:
        // An event that is not a FullscreenEvent throws ClassCastException on the handler's thread
        // before any listener is called.
        FullscreenEvent fullscreenEvent = (FullscreenEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnFullscreenListener) listener).onFullscreen(fullscreenEvent);
        }
        break;
    }
  }
}
