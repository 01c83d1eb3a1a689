/*
 * Turns JW Player's separate per-type listener callbacks into one Rx stream of events. The class
 * implements a listener interface for each event type it forwards, and every callback pushes its
 * event unchanged into one PublishSubject that the instance owns. Callers read that stream through
 * observeEvents. The companion's eventTypes list tells the player which types to route to this
 * object, so that list and the implemented interfaces must stay in step. Events go out in the
 * order the player delivers them, and nothing is buffered or replayed.
 */
package ch.blick.news.seldato.extensions

import com.jwplayer.pub.api.events.AdBreakEndEvent
import com.jwplayer.pub.api.events.AdBreakStartEvent
import com.jwplayer.pub.api.events.AdErrorEvent
import com.jwplayer.pub.api.events.AdPauseEvent
import com.jwplayer.pub.api.events.AdPlayEvent
import com.jwplayer.pub.api.events.AdRequestEvent
import com.jwplayer.pub.api.events.AdSkippedEvent
import com.jwplayer.pub.api.events.AdTimeEvent
import com.jwplayer.pub.api.events.BufferEvent
import com.jwplayer.pub.api.events.CaptionTextEvent
import com.jwplayer.pub.api.events.CastEvent
import com.jwplayer.pub.api.events.CompleteEvent
import com.jwplayer.pub.api.events.ErrorEvent
import com.jwplayer.pub.api.events.Event
import com.jwplayer.pub.api.events.EventType
import com.jwplayer.pub.api.events.FirstFrameEvent
import com.jwplayer.pub.api.events.MetaEvent
import com.jwplayer.pub.api.events.MuteEvent
import com.jwplayer.pub.api.events.PauseEvent
import com.jwplayer.pub.api.events.PlayEvent
import com.jwplayer.pub.api.events.ReadyEvent
import com.jwplayer.pub.api.events.SeekedEvent
import com.jwplayer.pub.api.events.SetupErrorEvent
import com.jwplayer.pub.api.events.TimeEvent
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents
import com.jwplayer.pub.api.events.listeners.CastingEvents
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents

import io.reactivex.Observable
import io.reactivex.subjects.Subject

import io.reactivex.subjects.PublishSubject

/**
 * To forward a new event type, implement its listener interface here, add an override that calls
 * eventSubject.onNext, and add its EventType to eventTypes; today both sides hold the same 22
 * types.
 */
internal class JwPlayerEventsDelegate :
    AdvertisingEvents.OnAdBreakEndListener,
    AdvertisingEvents.OnAdBreakStartListener,
    AdvertisingEvents.OnAdErrorListener,
    AdvertisingEvents.OnAdPauseListener,
    AdvertisingEvents.OnAdPlayListener,
    AdvertisingEvents.OnAdRequestListener,
    AdvertisingEvents.OnAdSkippedListener,
    AdvertisingEvents.OnAdTimeListener,
    CastingEvents.OnCastListener,
    VideoPlayerEvents.OnBufferListener,
    VideoPlayerEvents.OnCaptionTextListener,
    VideoPlayerEvents.OnCompleteListener,
    VideoPlayerEvents.OnErrorListener,
    VideoPlayerEvents.OnFirstFrameListener,
    VideoPlayerEvents.OnMetaListener,
    VideoPlayerEvents.OnMuteListener,
    VideoPlayerEvents.OnPauseListener,
    VideoPlayerEvents.OnPlayListener,
    VideoPlayerEvents.OnReadyListener,
    VideoPlayerEvents.OnSeekedListener,
    VideoPlayerEvents.OnSetupErrorListener,
    VideoPlayerEvents.OnTimeListener {
    /**
     * A PublishSubject emits only to current subscribers, so events that arrive before anyone
     * subscribes, or after every subscriber has disposed, are dropped. It is never completed or
     * errored here, so the stream ends only by disposal. It is not wrapped with toSerialized, and
     * the Rx contract forbids overlapping onNext calls.
     */
    private val eventSubject: Subject<Event> = PublishSubject.create()

    /**
     * hide() keeps callers from casting the result back to a Subject and pushing their own events
     * into it.
     */
    fun observeEvents(): Observable<Event> = eventSubject.hide()

    /**
     * This override and every one below forward the event object as is; subscribers receive it
     * typed as the base Event and must narrow it with ofType or an is check.
     */
    override fun onCast(event: CastEvent) {
        eventSubject.onNext(event)
    }

    override fun onAdPause(event: AdPauseEvent) {
        eventSubject.onNext(event)
    }

    override fun onFirstFrame(event: FirstFrameEvent) {
        eventSubject.onNext(event)
    }

    override fun onAdPlay(event: AdPlayEvent) {
        eventSubject.onNext(event)
    }

    override fun onAdRequest(event: AdRequestEvent) {
        eventSubject.onNext(event)
    }

    override fun onReady(event: ReadyEvent) {
        eventSubject.onNext(event)
    }

    override fun onAdBreakStart(event: AdBreakStartEvent) {
        eventSubject.onNext(event)
    }

    override fun onMute(event: MuteEvent) {
        eventSubject.onNext(event)
    }

    override fun onSeeked(event: SeekedEvent) {
        eventSubject.onNext(event)
    }

    override fun onAdBreakEnd(event: AdBreakEndEvent) {
        eventSubject.onNext(event)
    }

    override fun onAdSkipped(event: AdSkippedEvent) {
        eventSubject.onNext(event)
    }

    override fun onPause(event: PauseEvent) {
        eventSubject.onNext(event)
    }

    override fun onAdTime(event: AdTimeEvent) {
        eventSubject.onNext(event)
    }

    /**
     * Ad, playback and setup errors (AdErrorEvent, ErrorEvent, SetupErrorEvent) arrive as ordinary
     * items rather than as Rx onError, so the stream keeps running after any of them.
     */
    override fun onAdError(event: AdErrorEvent) {
        eventSubject.onNext(event)
    }

    override fun onError(event: ErrorEvent) {
        eventSubject.onNext(event)
    }

    override fun onPlay(event: PlayEvent) {
        eventSubject.onNext(event)
    }

    override fun onBuffer(event: BufferEvent) {
        eventSubject.onNext(event)
    }

    override fun onSetupError(event: SetupErrorEvent) {
        eventSubject.onNext(event)
    }

    override fun onComplete(event: CompleteEvent) {
        eventSubject.onNext(event)
    }

    override fun onCaptionText(event: CaptionTextEvent) {
        eventSubject.onNext(event)
    }

    override fun onTime(event: TimeEvent) {
        eventSubject.onNext(event)
    }

    override fun onMeta(event: MetaEvent) {
        eventSubject.onNext(event)
    }

    /**
     * Shared by all instances; JwPlayerExtensions spreads this list into both addListeners and
     * removeListeners, so registering and unregistering always cover the same types.
     */
    companion object {
        // Event types this delegate listens to, matching the implemented listener interfaces
        val eventTypes = listOf(
            EventType.AD_BREAK_END,
            EventType.AD_BREAK_START,
            EventType.AD_ERROR,
            EventType.AD_PAUSE,
            EventType.AD_PLAY,
            EventType.AD_REQUEST,
            EventType.AD_SKIPPED,
            EventType.AD_TIME,
            EventType.BUFFER,
            EventType.CAPTION_TEXT,
            EventType.CAST,
            EventType.COMPLETE,
            EventType.ERROR,
            EventType.FIRST_FRAME,
            EventType.META,
            EventType.MUTE,
            EventType.PAUSE,
            EventType.PLAY,
            EventType.READY,
            EventType.SEEKED,
            EventType.SETUP_ERROR,
            EventType.TIME
        )
    }
}
