// Stand-in for the video player SDK's EventKey (the player SDK is not served); written from its callers: the
// event type enums of com.longtailvideo.jwplayer.event.types implement it.
package com.longtailvideo.jwplayer.event.types;

import com.jwplayer.pub.api.events.EventListener;

public interface EventKey {
  String getName();

  Class<? extends EventListener> getListenerClass();
}
