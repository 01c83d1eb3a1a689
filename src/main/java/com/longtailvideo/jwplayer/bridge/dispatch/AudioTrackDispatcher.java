/*
 * Delivers audio-track events. AUDIO_TRACKS calls x0 and AUDIO_TRACK_CHANGED calls v0 on every
 * listener in the given set, after the event and each listener are cast to the types for that
 * event. The handler goes to BaseEventDispatcher.
 */
package com.longtailvideo.jwplayer.bridge.dispatch;

import android.os.Handler;

import com.jwplayer.pub.api.events.AudioTrackChangedEvent;
import com.jwplayer.pub.api.events.AudioTracksEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.event.types.AudioTrackEventType;

import java.util.Iterator;
import java.util.Set;

public final class AudioTrackDispatcher extends BaseEventDispatcher<AudioTrackEventType> {
    @Override // com.longtailvideo.jwplayer.bridge.dispatch.BaseEventDispatcher
    public final void dispatchToListeners(AudioTrackEventType eventType, Set<EventListener> set, Event event) {
        Iterator it;
        AudioTrackEventType audioTrackEventType = (AudioTrackEventType) eventType;
        switch (audioTrackEventType) {
            case AUDIO_TRACKS:
                AudioTracksEvent audioTracksEvent = (AudioTracksEvent) event;
                // Each listener must implement the interface for the type it was added under;
                // otherwise the cast throws ClassCastException and the later listeners are
                // skipped.
                it = set.iterator();
                while (it.hasNext()) {
                    ((VideoPlayerEvents.OnAudioTracksListener) ((EventListener) it.next())).x0(audioTracksEvent);
                }
                return;
            case AUDIO_TRACK_CHANGED:
                AudioTrackChangedEvent audioTrackChangedEvent = (AudioTrackChangedEvent) event;
                it = set.iterator();
                while (it.hasNext()) {
                    ((VideoPlayerEvents.OnAudioTrackChangedListener) ((EventListener) it.next())).v0(audioTrackChangedEvent);
                }
                return;
            // Other types fall through to the default branch and reach no listener.
            default:
                return;
        }
    }

    public AudioTrackDispatcher(Handler handler) {
        super(handler);
    }
}
