/*
 * Maps the quality-level events to their VideoPlayerEvents listener interfaces and camelCase
 * strings. The constructor stores each in public final fields, and the EventKey getters return
 * them.
 */
package com.longtailvideo.jwplayer.event.types;

import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

public enum LevelsEventType implements EventKey {
    LEVELS(VideoPlayerEvents.OnLevelsListener.class, "levels"),
    LEVELS_CHANGED(VideoPlayerEvents.OnLevelsChangedListener.class, "levelsChanged"),
    VISUAL_QUALITY(VideoPlayerEvents.OnVisualQualityListener.class, "visualQuality");

    public final String name;
    @SuppressWarnings("rawtypes")
    public final Class listenerClass;

    @SuppressWarnings("rawtypes")
    LevelsEventType(Class listenerClass, String name) {
        this.name = name;
        this.listenerClass = listenerClass;
    }

    @Override
    public final String getName() {
        return name;
    }

    /**
     * The stored raw class is returned under an unchecked cast, so each constant must name a class
     * that fits Class<? extends EventListener>.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Class<? extends EventListener> getListenerClass() {
        return listenerClass;
    }
}
