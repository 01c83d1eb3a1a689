/*
 * Maps the two audio-track events to their VideoPlayerEvents listener interfaces and camelCase
 * strings, which getName and getListenerClass from EventKey expose.
 */
package com.longtailvideo.jwplayer.event.types;

import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

public enum AudioTrackEventType implements EventKey {
    AUDIO_TRACKS(VideoPlayerEvents.OnAudioTracksListener.class, "audioTracks"),
    AUDIO_TRACK_CHANGED(VideoPlayerEvents.OnAudioTrackChangedListener.class, "audioTrackChanged");

    public final String name;
    @SuppressWarnings("rawtypes")
    public final Class listenerClass;

    @SuppressWarnings("rawtypes")
    AudioTrackEventType(Class listenerClass, String name) {
        this.name = name;
        this.listenerClass = listenerClass;
    }

    @Override
    public final String getName() {
        return name;
    }

    /**
     * The cast is unchecked: the raw listenerClass is returned as Class<? extends EventListener>
     * with no check, so each constant's first argument must be such a listener class.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Class<? extends EventListener> getListenerClass() {
        return listenerClass;
    }
}
