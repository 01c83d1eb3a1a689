/*
 * Delivers picture-in-picture open and close events to PipPluginEvents listeners. The work runs on
 * the handler's thread, inside the task that the base class's dispatch posts. Each event type has
 * its own listener set and its own interface.
 */
package com.longtailvideo.jwplayer.bridge.dispatch;

import android.os.Handler;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.PipCloseEvent;
import com.jwplayer.pub.api.events.PipOpenEvent;
import com.jwplayer.pub.api.events.listeners.PipPluginEvents;
import com.longtailvideo.jwplayer.event.types.PipEventType;

import java.util.Set;

public final class PipEventDispatcher extends BaseEventDispatcher<PipEventType> {

  public PipEventDispatcher(Handler handler) {
    super(handler);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void dispatchToListeners(PipEventType eventType, Set<EventListener> listenerSet,
                                        Event event) {
    // OPEN and CLOSE keep separate sets keyed by ordinal. An object that implements both listener
    // interfaces must be added under each type to hear both. Removing it from one type leaves it
    // in the other.
    switch (eventType) {
      case OPEN:
        PipOpenEvent pipOpenEvent = (PipOpenEvent) event;
        for (EventListener listener : listenerSet) {
          ((PipPluginEvents.OnPipOpenListener) listener).onPipOpen(pipOpenEvent);
        }
        break;
      case CLOSE:
        PipCloseEvent pipCloseEvent = (PipCloseEvent) event;
        for (EventListener listener : listenerSet) {
          ((PipPluginEvents.OnPipCloseListener) listener).onPipClose(pipCloseEvent);
        }
        break;
    }
  }
}
