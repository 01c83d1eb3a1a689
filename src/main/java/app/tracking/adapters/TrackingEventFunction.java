/*
 * Binds a VideoPlayerTrackingEventDispatcher instance to an integer selector as a Kotlin
 * Function1, so one class can stand for many different event handlers. The invoke method casts the
 * untyped argument to the event type the chosen static helper expects, which is either a
 * VideoPlayerEvent subtype or a SeldaToPlayerTrackingEvent. It then returns whatever that helper
 * returns, with the dispatcher passed as the helper's first argument. The cast enforces the
 * pairing of kind and event: handing a given kind an event of the wrong type throws
 * ClassCastException before any helper runs.
 */
package app.tracking.adapters;

import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher;
import ch.blick.news.widgets.widgets.video.player.event.VideoPlayerEvent;

import kotlin.jvm.functions.Function1;

// Forwards an event to the dispatcher callback selected by kind.
public final class TrackingEventFunction implements Function1 {
    /**
     * Fixed at construction; it decides both which helper invoke calls and which runtime event
     * type the argument must have.
     */
    public final int kind;
    /**
     * Passed through unchanged as the first argument of every helper and not checked for null
     * here, so a null dispatcher surfaces only inside the helper.
     */
    public final VideoPlayerTrackingEventDispatcher dispatcher;

    public TrackingEventFunction(VideoPlayerTrackingEventDispatcher dispatcher, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    /**
     * Kinds 1 and 2 both take a BlockerImpression, and kinds 3 and 16 both take a
     * BlockerCtaButtonClick, yet each pair calls different helpers, so swapping kinds within a
     * pair still passes the cast but changes behavior. A null event passes every cast and reaches
     * the helper as null.
     */
    @Override public Object invoke(Object event) {
        int kind = this.kind;
        VideoPlayerTrackingEventDispatcher dispatcher = this.dispatcher;
        switch (kind) {
            case 0: return VideoPlayerTrackingEventDispatcher.j0(dispatcher, (VideoPlayerEvent.PlayClick) event);
            case 1: return VideoPlayerTrackingEventDispatcher.Q(dispatcher, (VideoPlayerEvent.BlockerImpression) event);
            case 2: return VideoPlayerTrackingEventDispatcher.p0(dispatcher, (VideoPlayerEvent.BlockerImpression) event);
            case 3: return VideoPlayerTrackingEventDispatcher.B0(dispatcher, (VideoPlayerEvent.BlockerCtaButtonClick) event);
            case 4: return VideoPlayerTrackingEventDispatcher.E0(dispatcher, (VideoPlayerEvent.ViewAttached) event);
            case 5: return VideoPlayerTrackingEventDispatcher.o0(dispatcher, (VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) event);
            case 6: return VideoPlayerTrackingEventDispatcher.V(dispatcher, (VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) event);
            case 7: return VideoPlayerTrackingEventDispatcher.N(dispatcher, (VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) event);
            case 8: return VideoPlayerTrackingEventDispatcher.C(dispatcher, (VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) event);
            case 9: return VideoPlayerTrackingEventDispatcher.m(dispatcher, (VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) event);
            case 10: return VideoPlayerTrackingEventDispatcher.R(dispatcher, (VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) event);
            case 11: return VideoPlayerTrackingEventDispatcher.E(dispatcher, (VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) event);
            case 12: return VideoPlayerTrackingEventDispatcher.T(dispatcher, (VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) event);
            case 13: return VideoPlayerTrackingEventDispatcher.c0(dispatcher, (VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) event);
            case 14: return VideoPlayerTrackingEventDispatcher.x0(dispatcher, (VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) event);
            case 15: return VideoPlayerTrackingEventDispatcher.d0(dispatcher, (VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) event);
            case 16: return VideoPlayerTrackingEventDispatcher.a(dispatcher, (VideoPlayerEvent.BlockerCtaButtonClick) event);
            case 17: return VideoPlayerTrackingEventDispatcher.f0(dispatcher, (VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) event);
            case 18: return VideoPlayerTrackingEventDispatcher.u0(dispatcher, (VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) event);
            case 19: return VideoPlayerTrackingEventDispatcher.M0(dispatcher, (VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) event);
            // Every kind without a case lands here, including negative values and anything above
            // 19, and the event must then be a SeldaToPlayerTrackingEvent.
            default: return VideoPlayerTrackingEventDispatcher.I0(dispatcher, (VideoPlayerTrackingEventDispatcher.SeldaToPlayerTrackingEvent) event);
        }
    }
}
