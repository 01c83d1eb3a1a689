/*
 * Maps picture-in-picture open and close to PipPluginEvents listener interfaces and event strings,
 * which the EventKey getters expose.
 */
package com.longtailvideo.jwplayer.event.types;

import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.listeners.PipPluginEvents;

public enum PipEventType implements EventKey {
    /**
     * RelatedEventType also uses "open" and "close", so getName() alone doesn't tell these events
     * apart; the enum type or the listener class does.
     */
    OPEN(PipPluginEvents.OnPipOpenListener.class, "open"),
    CLOSE(PipPluginEvents.OnPipCloseListener.class, "close");

    public final String name;
    @SuppressWarnings("rawtypes")
    public final Class listenerClass;

    @SuppressWarnings("rawtypes")
    PipEventType(Class listenerClass, String name) {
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
