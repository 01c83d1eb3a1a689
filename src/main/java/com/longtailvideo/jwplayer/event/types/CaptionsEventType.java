/*
 * Maps the caption events to their VideoPlayerEvents listener interfaces and camelCase event
 * strings; the constructor stores both in public final fields that getName and getListenerClass
 * return.
 */
package com.longtailvideo.jwplayer.event.types;

import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

public enum CaptionsEventType implements EventKey {
    CAPTIONS_LIST(VideoPlayerEvents.OnCaptionsListListener.class, "captionsList"),
    CAPTIONS_CHANGED(VideoPlayerEvents.OnCaptionsChangedListener.class, "captionsChanged"),
    CAPTION_TEXT(VideoPlayerEvents.OnCaptionTextListener.class, "captionText");

    /**
     * getName() returns this string, for example "captionText" for CAPTION_TEXT, and not the
     * constant name that Enum.name() gives.
     */
    public final String name;
    @SuppressWarnings("rawtypes")
    public final Class listenerClass;

    @SuppressWarnings("rawtypes")
    CaptionsEventType(Class listenerClass, String name) {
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
