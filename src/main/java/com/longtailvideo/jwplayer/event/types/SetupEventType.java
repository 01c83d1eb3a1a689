/*
 * Maps the setup, ready and setup-error events to listener interfaces and event strings, which
 * getName and getListenerClass from EventKey return.
 */
package com.longtailvideo.jwplayer.event.types;

import com.jwplayer.events.listeners.EventListeners;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

public enum SetupEventType implements EventKey {
    /**
     * Unlike the other constants here, SETUP takes its listener from
     * com.jwplayer.events.listeners.EventListeners rather than the public VideoPlayerEvents.
     */
    SETUP(EventListeners.PlayerConfigListener.class, "setup"),
    READY(VideoPlayerEvents.OnReadyListener.class, "ready"),
    SETUP_ERROR(VideoPlayerEvents.OnSetupErrorListener.class, "setupError");

    public final String name;
    @SuppressWarnings("rawtypes")
    public final Class listenerClass;

    @SuppressWarnings("rawtypes")
    SetupEventType(Class listenerClass, String name) {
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
