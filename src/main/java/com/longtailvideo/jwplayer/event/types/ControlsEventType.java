/*
 * Pairs each controls-related event with its VideoPlayerEvents listener interface and a camelCase
 * string, both fixed per constant and returned by the EventKey getters.
 */
package com.longtailvideo.jwplayer.event.types;

import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

public enum ControlsEventType implements EventKey {
    CONTROLS(VideoPlayerEvents.OnControlsListener.class, "controls"),
    DISPLAY_CLICK(VideoPlayerEvents.OnDisplayClickListener.class, "displayClick"),
    /**
     * The string spells "controlbarVisibility" with a lower-case b, though the listener class uses
     * ControlBar; code matching the string needs that exact spelling.
     */
    CONTROLBAR_VISIBILITY(VideoPlayerEvents.OnControlBarVisibilityListener.class, "controlbarVisibility");

    public final String name;
    @SuppressWarnings("rawtypes")
    public final Class listenerClass;

    @SuppressWarnings("rawtypes")
    ControlsEventType(Class listenerClass, String name) {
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
