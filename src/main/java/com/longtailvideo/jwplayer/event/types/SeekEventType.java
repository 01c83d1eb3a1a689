/*
 * Maps the seek, seeked and time events to VideoPlayerEvents listener interfaces and camelCase
 * strings, which the EventKey getters return.
 */
package com.longtailvideo.jwplayer.event.types;

import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

public enum SeekEventType implements EventKey {
    SEEK(VideoPlayerEvents.OnSeekListener.class, "seek"),
    SEEKED(VideoPlayerEvents.OnSeekedListener.class, "seeked"),
    /**
     * TIME sits in this enum beside the seek events, so code looking for the key of the "time"
     * event must use SeekEventType.TIME.
     */
    TIME(VideoPlayerEvents.OnTimeListener.class, "time");

    public final String name;
    @SuppressWarnings("rawtypes")
    public final Class listenerClass;

    @SuppressWarnings("rawtypes")
    SeekEventType(Class listenerClass, String name) {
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
