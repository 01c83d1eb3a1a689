/*
 * Maps the related-content plugin's open, close and play events to RelatedPluginEvents listener
 * interfaces and event strings, which the EventKey getters expose.
 */
package com.longtailvideo.jwplayer.event.types;

import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.listeners.RelatedPluginEvents;

public enum RelatedEventType implements EventKey {
    /**
     * All three strings also appear in other enums: "open" and "close" in PipEventType and "play"
     * in PlaybackEventType. The string alone therefore doesn't identify the event without this
     * enum type.
     */
    OPEN(RelatedPluginEvents.OnRelatedOpenListener.class, "open"),
    CLOSE(RelatedPluginEvents.OnRelatedCloseListener.class, "close"),
    PLAY(RelatedPluginEvents.OnRelatedPlayListener.class, "play");

    public final String name;
    @SuppressWarnings("rawtypes")
    public final Class listenerClass;

    @SuppressWarnings("rawtypes")
    RelatedEventType(Class listenerClass, String name) {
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
