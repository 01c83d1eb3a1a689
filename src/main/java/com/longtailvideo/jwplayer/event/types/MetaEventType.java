/*
 * Maps the two metadata events to VideoPlayerEvents listener interfaces and camelCase strings,
 * which getName and getListenerClass return as EventKey requires.
 */
package com.longtailvideo.jwplayer.event.types;

import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

public enum MetaEventType implements EventKey {
    META(VideoPlayerEvents.OnMetaListener.class, "meta"),
    /**
     * The string keeps the lower-case d of "metadata", while the listener class spells MetaData.
     */
    METADATA_CUE_PARSED(VideoPlayerEvents.OnMetaDataCueParsedListener.class, "metadataCueParsed");

    public final String name;
    @SuppressWarnings("rawtypes")
    public final Class listenerClass;

    @SuppressWarnings("rawtypes")
    MetaEventType(Class listenerClass, String name) {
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
