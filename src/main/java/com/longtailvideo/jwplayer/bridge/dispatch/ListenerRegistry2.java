/*
 * Contract for adding and removing event listeners keyed by an enum constant, with each call
 * returning a boolean.
 */
package com.longtailvideo.jwplayer.bridge.dispatch;

import com.jwplayer.pub.api.events.EventListener;
import com.longtailvideo.jwplayer.event.types.EventKey;

public interface ListenerRegistry2<T extends Enum<T> & EventKey> {
    boolean addListener(Enum eventType, EventListener eventListener);

    boolean removeListener(Enum eventType, EventListener eventListener);
}
