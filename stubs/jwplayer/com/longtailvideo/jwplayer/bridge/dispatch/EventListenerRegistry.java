// Stand-in for the video player SDK's EventListenerRegistry (the player SDK is not served); written from its
// callers (BaseEventDispatcher implements it).
package com.longtailvideo.jwplayer.bridge.dispatch;

import com.jwplayer.pub.api.events.EventListener;
import com.longtailvideo.jwplayer.event.types.EventKey;

public interface EventListenerRegistry<T extends Enum<T> & EventKey> {
  boolean addListener(T type, EventListener listener);

  boolean removeListener(T type, EventListener listener);
}
