/*
 * Delivers player setup events on the handler's thread: ready, player configuration and setup
 * error. Each SetupEventType constant is matched to an event class and a listener interface, and
 * every listener in that type's set is called with the cast event.
 */
package com.longtailvideo.jwplayer.bridge.dispatch;

import android.os.Handler;

import com.jwplayer.events.listeners.EventListeners;
import com.jwplayer.events.listeners.PlayerConfigEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.ReadyEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.event.types.SetupEventType;

import java.util.Set;

public final class PlayerSetupEventDispatcher extends BaseEventDispatcher<SetupEventType> {

  public PlayerSetupEventDispatcher(Handler handler) {
    super(handler);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void dispatchToListeners(SetupEventType eventType, Set<EventListener> listenerSet,
                                        Event event) {
    // Constants without a case here pass through the switch with no effect.
    switch (eventType) {
      case READY:
        ReadyEvent readyEvent = (ReadyEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnReadyListener) listener).onReady(readyEvent);
        }
        break;

      case SETUP:
        // SETUP alone uses PlayerConfigEvent and EventListeners.PlayerConfigListener from
        // com.jwplayer.events.listeners. The other two cases use the public VideoPlayerEvents
        // types. A listener for SETUP must therefore implement that interface, not a
        // VideoPlayerEvents one.
        PlayerConfigEvent playerConfigEvent = (PlayerConfigEvent) event;
        for (EventListener listener : listenerSet) {
          ((EventListeners.PlayerConfigListener) listener).onPlayerConfig(playerConfigEvent);
        }
        break;

      case SETUP_ERROR:
        // The event is cast once before the loop, so a mismatched event class throws before any
        // OnSetupErrorListener is reached.
        SetupErrorEvent setupErrorEvent = (SetupErrorEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnSetupErrorListener) listener).onSetupError(setupErrorEvent);
        }
        break;
    }
  }
}
