/*
 * Maps the mute and volume events to VideoPlayerEvents listener interfaces and camelCase strings,
 * which the EventKey getters expose.
 */
package com.longtailvideo.jwplayer.event.types;

import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

public enum VolumeEventType implements EventKey {
    MUTE(VideoPlayerEvents.OnMuteListener.class, "mute"),
    VOLUME(VideoPlayerEvents.OnVolumeListener.class, "volume");


    public final String name;
    @SuppressWarnings("rawtypes")
    public final Class listenerClass;

    @SuppressWarnings("rawtypes")
    VolumeEventType(Class listenerClass, String name) {
        this.name = name;
        this.listenerClass = listenerClass;
    }

    @Override
    public final String getName() {
        return name;
    }

    /**
     * The raw field is returned under an unchecked cast; nothing here checks that each constant's
     * class fits Class<? extends EventListener>.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Class<? extends EventListener> getListenerClass() {
        return listenerClass;
    }
}
