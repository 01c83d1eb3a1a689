/*
 * Delivers mute and volume events to VideoPlayerEvents listeners on the handler's thread. MUTE and
 * VOLUME are keyed by ordinal into separate listener sets. Each is cast to its own event class and
 * interface before the listeners are called.
 */
package com.longtailvideo.jwplayer.bridge.dispatch;

import android.os.Handler;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.MuteEvent;
import com.jwplayer.pub.api.events.VolumeEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.event.types.VolumeEventType;

import java.util.Set;

public final class VolumeEventDispatcher extends BaseEventDispatcher<VolumeEventType> {

  public VolumeEventDispatcher(Handler handler) {
    super(handler);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void dispatchToListeners(VolumeEventType eventType, Set<EventListener> listenerSet,
                                        Event event) {
    // Constants without a case pass through silently. A listener for both MUTE and VOLUME must be
    // added under each type.
    switch (eventType) {
      case MUTE:
        MuteEvent muteEvent = (MuteEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnMuteListener) listener).onMute(muteEvent);
        }
        break;

      case VOLUME:
        // A VOLUME event of another class throws before the loop, so no OnVolumeListener receives
        // it.
        VolumeEvent volumeEvent = (VolumeEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnVolumeListener) listener).onVolume(volumeEvent);
        }
        break;
    }
  }
}
