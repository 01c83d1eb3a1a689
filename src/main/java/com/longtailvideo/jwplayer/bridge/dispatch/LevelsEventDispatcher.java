/*
 * Delivers quality-level events on the handler's thread: level lists, level changes and visual
 * quality. Each LevelsEventType constant maps to one event class and one VideoPlayerEvents
 * listener interface. dispatchToListeners picks the pair by switching on the type.
 */
package com.longtailvideo.jwplayer.bridge.dispatch;

import android.os.Handler;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.LevelsChangedEvent;
import com.jwplayer.pub.api.events.LevelsEvent;
import com.jwplayer.pub.api.events.VisualQualityEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.event.types.LevelsEventType;

import java.util.Set;

public final class LevelsEventDispatcher extends BaseEventDispatcher<LevelsEventType> {

  public LevelsEventDispatcher(Handler handler) {
    super(handler);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void dispatchToListeners(LevelsEventType eventType, Set<EventListener> listenerSet,
                                        Event event) {
    // The set passed in is the one stored under this type's ordinal. Each case therefore only sees
    // listeners registered for that same type, and casting them to that case's interface keeps the
    // three groups apart.
    switch (eventType) {
      case LEVELS_CHANGED:
        LevelsChangedEvent levelsChangedEvent = (LevelsChangedEvent) event;
        // CopyOnWriteArraySet iterates over a snapshot in insertion order. A listener added or
        // removed during this loop does not change the current pass.
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnLevelsChangedListener) listener).onLevelsChanged(levelsChangedEvent);
        }
        break;

      case LEVELS:
        LevelsEvent levelsEvent = (LevelsEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnLevelsListener) listener).onLevels(levelsEvent);
        }
        break;

      case VISUAL_QUALITY:
        VisualQualityEvent visualQualityEvent = (VisualQualityEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnVisualQualityListener) listener).onVisualQuality(visualQualityEvent);
        }
        break;
    }
  }
}
