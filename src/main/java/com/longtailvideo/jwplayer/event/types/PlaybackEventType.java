/*
 * Maps the core playback-state events, errors, warnings and rate changes to VideoPlayerEvents
 * listener interfaces and camelCase strings. The constructor stores both values in public final
 * fields, and getName and getListenerClass return them as EventKey requires.
 */
package com.longtailvideo.jwplayer.event.types;

import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

public enum PlaybackEventType implements EventKey {
    /**
     * RelatedEventType.PLAY also returns "play" from getName(), so the string alone doesn't
     * separate this constant from that one.
     */
    PLAY(VideoPlayerEvents.OnPlayListener.class, "play"),
    PAUSE(VideoPlayerEvents.OnPauseListener.class, "pause"),
    BUFFER(VideoPlayerEvents.OnBufferListener.class, "buffer"),
    IDLE(VideoPlayerEvents.OnIdleListener.class, "idle"),
    COMPLETE(VideoPlayerEvents.OnCompleteListener.class, "complete"),
    FIRST_FRAME(VideoPlayerEvents.OnFirstFrameListener.class, "firstFrame"),
    ERROR(VideoPlayerEvents.OnErrorListener.class, "error"),
    WARNING(VideoPlayerEvents.OnWarningListener.class, "warning"),
    PLAYBACK_RATE_CHANGED(VideoPlayerEvents.OnPlaybackRateChangedListener.class, "playbackRateChanged");

    public final String name;
    @SuppressWarnings("rawtypes")
    public final Class listenerClass;

    @SuppressWarnings("rawtypes")
    PlaybackEventType(Class listenerClass, String name) {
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
