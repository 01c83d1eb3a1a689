// Stand-in for the video player SDK's CastEventType (the player SDK is not served); written from its callers, in the
// form of its neighbours in com.longtailvideo.jwplayer.event.types.
package com.longtailvideo.jwplayer.event.types;

import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.listeners.CastingEvents;

public enum CastEventType implements EventKey {
  CAST(CastingEvents.OnCastListener.class, "cast");

  public final String name;
  @SuppressWarnings("rawtypes")
  public final Class listenerClass;

  @SuppressWarnings("rawtypes")
  CastEventType(Class listenerClass, String name) {
    this.name = name;
    this.listenerClass = listenerClass;
  }

  @Override
  public final String getName() {
    return name;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Class<? extends EventListener> getListenerClass() {
    return listenerClass;
  }
}
