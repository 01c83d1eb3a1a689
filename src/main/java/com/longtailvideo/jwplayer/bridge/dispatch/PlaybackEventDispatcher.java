/*
 * Delivers playback-state events to VideoPlayerEvents listeners: idle, pause, error, warning,
 * complete, rate change, first frame, buffer and play. It extends AdAwareDispatcher and passes
 * ERROR and WARNING in the constructor's type array. dispatchEvent receives one type, its listener
 * set and the event. It casts the event to the matching class and calls the matching method on
 * every listener.
 */
package com.longtailvideo.jwplayer.bridge.dispatch;

import android.os.Handler;

import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.CompleteEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.FirstFrameEvent;
import com.jwplayer.pub.api.events.IdleEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaybackRateChangedEvent;
import com.jwplayer.pub.api.events.WarningEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.event.types.PlaybackEventType;

import java.util.Set;

public final class PlaybackEventDispatcher extends AdAwareDispatcher<PlaybackEventType> {

  public PlaybackEventDispatcher(Handler handler,
                                 PlaylistEventDispatcher playlistEventDispatcher,
                                 AdEventDispatcher adEventDispatcher) {
    // ERROR and WARNING are the only PlaybackEventType constants in this array. The meta and seek
    // dispatchers pass empty arrays of their own types.
    super(handler, playlistEventDispatcher, adEventDispatcher, new PlaybackEventType[]{
        PlaybackEventType.ERROR, PlaybackEventType.WARNING});
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void dispatchEvent(PlaybackEventType eventType, Set<EventListener> listenerSet,
                                  Event event) {
    // Nine constants are handled, each in its own case ending with break. A constant not listed
    // here reaches no listener.
    switch (eventType) {
      case IDLE:
        IdleEvent idleEvent = (IdleEvent) event;
        // CopyOnWriteArraySet iterates over a snapshot in insertion order. Each registered
        // listener is called once, in the order it was added. Adding or removing listeners from
        // inside a callback only affects later events.
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnIdleListener) listener).onIdle(idleEvent);
        }
        break;

      case PAUSE:
        PauseEvent pauseEvent = (PauseEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnPauseListener) listener).onPause(pauseEvent);
        }
        break;

      case ERROR:
        // A wrong event class throws ClassCastException here, inside the posted task, so no
        // OnErrorListener in the set receives the event.
        ErrorEvent errorEvent = (ErrorEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnErrorListener) listener).onError(errorEvent);
        }
        break;

      case WARNING:
        WarningEvent warningEvent = (WarningEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnWarningListener) listener).onWarning(warningEvent);
        }
        break;

      case COMPLETE:
        // The cast to OnCompleteListener below relies on every listener in this set implementing
        // that interface. addListener checks each listener against the type's getListenerClass
        // before storing it.
        CompleteEvent completeEvent = (CompleteEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnCompleteListener) listener).onComplete(completeEvent);
        }
        break;

      case PLAYBACK_RATE_CHANGED:
        // The event and listener casts follow the same pattern as every other case. A new constant
        // needs its own case with a matching event class, interface and break.
        PlaybackRateChangedEvent playbackRateChangedEvent = (PlaybackRateChangedEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnPlaybackRateChangedListener) listener).onPlaybackRateChanged(playbackRateChangedEvent);
        }
        break;

      case FIRST_FRAME:
        FirstFrameEvent firstFrameEvent = (FirstFrameEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnFirstFrameListener) listener).onFirstFrame(firstFrameEvent);
        }
        break;

      case BUFFER:
        BufferEvent bufferEvent = (BufferEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnBufferListener) listener).onBuffer(bufferEvent);
        }
        break;

      case PLAY:
        // A listener that throws during onPlay stops the loop, so listeners after it in the set
        // are not called for this event.
        PlayEvent playEvent = (PlayEvent) event;
        for (EventListener listener : listenerSet) {
          ((VideoPlayerEvents.OnPlayListener) listener).onPlay(playEvent);
        }
        break;
    }
  }
}
