/*
 * Adapts one Kotlin Function1 to RxJava Predicate, Consumer and Function at once. test, accept and
 * apply each run their own switch keyed by the same stage number. Each branch casts processor to
 * the type its helper expects and passes it, with the emitted value, to a static helper on
 * RalraFenPageRepository or VideoPlayerTrackingEventDispatcher. Because the switches are
 * independent, a stage meant for one role still lands somewhere in the other two. For example,
 * stage 7 maps via mapWidgetEvent in apply, but reaches onPictureCaption in accept and matchesTag
 * in test.
 */
package app.ralrafen.lambdas;

import app.dispatch3.DispatchFunction1Multi;

import app.tracking.adapters.TrackingEventFunction;
import app.tracking.adapters.TrackingRouteFunction;
import app.widgets.controllers.WidgetEventDispatcher;
import app.wiring.TaggedFunction1;

import ch.blick.news.news.data.ralrafen.RalraFenPageRepository;
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

/** Reactive callback dispatcher for live page and video tracking handlers. */
public final class RalraFenDispatcher implements Predicate, Consumer, Function {

    /**
     * Read by all three switches and fixed for the life of the instance.
     */
    public final int stage;
    /**
     * Stored as a Function1 but cast before every use. Its runtime class must match what the
     * chosen stage expects, or the cast throws ClassCastException.
     */
    public final Function1 processor;

    /**
     * Accepts any stage and any Function1 without checking. A mismatch only shows when a later
     * call casts processor.
     */
    public RalraFenDispatcher(Function1 processor, int stage) {
        this.stage = stage;
        this.processor = processor;
    }

    private final Object applyInternal(Object value) {
        // Only stage 7 needs a WidgetEventDispatcher. Stage 18 and every unlisted stage cast to
        // TrackingRouteFunction; 18 calls mapRoute and the rest call mapRouteResult.
        switch (stage) {
            case 7: {
                return VideoPlayerTrackingEventDispatcher.mapWidgetEvent((WidgetEventDispatcher) processor, value);
            }
            case 18: {
                return VideoPlayerTrackingEventDispatcher.mapRoute((TrackingRouteFunction) processor, value);
            }
            default: {
                return VideoPlayerTrackingEventDispatcher.mapRouteResult((TrackingRouteFunction) processor, value);
            }
        }
    }

    /**
     * Stages 0 and 1 need a RalraFenPageFunction and stage 19 needs a DispatchFunction1Multi. Every
     * other stage needs a TrackingEventFunction. Stages without a case of their own end in
     * onPictureCaption.
     */
    private final void acceptInternal(Object value) {
        switch (stage) {
            case 0: {
                RalraFenPageRepository.runSubscriber((RalraFenPageFunction) processor, value);
                break;
            }
            case 1: {
                RalraFenPageRepository.runAction((RalraFenPageFunction) processor, value);
                break;
            }
            // The numbered cases skip 2, 5, 7, 9, 18, 22 and 23, so a dispatcher built with any of
            // these stages reaches onPictureCaption when accept is called.
            case 3: {
                VideoPlayerTrackingEventDispatcher.onVideoSourceChanged((TrackingEventFunction) processor, value);
                break;
            }
            case 4: {
                VideoPlayerTrackingEventDispatcher.onPause((TrackingEventFunction) processor, value);
                break;
            }
            case 6: {
                VideoPlayerTrackingEventDispatcher.onVideoSeek((TrackingEventFunction) processor, value);
                break;
            }
            case 8: {
                VideoPlayerTrackingEventDispatcher.onGenericEvent((TrackingEventFunction) processor, value);
                break;
            }
            case 10: {
                VideoPlayerTrackingEventDispatcher.onPresenterTracking((TrackingEventFunction) processor, value);
                break;
            }
            case 11: {
                VideoPlayerTrackingEventDispatcher.onTeaserEvent((TrackingEventFunction) processor, value);
                break;
            }
            case 12: {
                VideoPlayerTrackingEventDispatcher.onVideoQualityChanged((TrackingEventFunction) processor, value);
                break;
            }
            case 13: {
                VideoPlayerTrackingEventDispatcher.onPlay((TrackingEventFunction) processor, value);
                break;
            }
            case 14: {
                VideoPlayerTrackingEventDispatcher.onVideoComplete((TrackingEventFunction) processor, value);
                break;
            }
            case 15: {
                VideoPlayerTrackingEventDispatcher.onCustomEvent((TrackingEventFunction) processor, value);
                break;
            }
            case 16: {
                VideoPlayerTrackingEventDispatcher.onAdClicked((TrackingEventFunction) processor, value);
                break;
            }
            case 17: {
                VideoPlayerTrackingEventDispatcher.onVideoStarted((TrackingEventFunction) processor, value);
                break;
            }
            case 19: {
                VideoPlayerTrackingEventDispatcher.onAdSkipTracking((DispatchFunction1Multi) processor, value);
                break;
            }
            case 20: {
                VideoPlayerTrackingEventDispatcher.onTeaserSelected((TrackingEventFunction) processor, value);
                break;
            }
            case 21: {
                VideoPlayerTrackingEventDispatcher.onFullscreenStop((TrackingEventFunction) processor, value);
                break;
            }
            case 24: {
                VideoPlayerTrackingEventDispatcher.onVideoProgress((TrackingEventFunction) processor, value);
                break;
            }
            case 25: {
                VideoPlayerTrackingEventDispatcher.onFullscreenStart((TrackingEventFunction) processor, value);
                break;
            }
            case 26: {
                VideoPlayerTrackingEventDispatcher.onTitleEvent((TrackingEventFunction) processor, value);
                break;
            }
            case 27: {
                VideoPlayerTrackingEventDispatcher.onAdViewableImpression((TrackingEventFunction) processor, value);
                break;
            }
            default: {
                VideoPlayerTrackingEventDispatcher.onPictureCaption((TrackingEventFunction) processor, value);
                break;
            }
        }
    }

    private final boolean testInternal(Object value) {
        // Stages 5 and 9 both need a WidgetEventDispatcher but call different helpers,
        // isWidgetEvent and hasWidgetEvent. Stages 2 and 22 need a TrackingRouteFunction, and all
        // other stages cast to TaggedFunction1 for matchesTag.
        switch (stage) {
            case 2: {
                return VideoPlayerTrackingEventDispatcher.matchesRoute((TrackingRouteFunction) processor, value);
            }
            case 5: {
                return VideoPlayerTrackingEventDispatcher.isWidgetEvent((WidgetEventDispatcher) processor, value);
            }
            case 9: {
                return VideoPlayerTrackingEventDispatcher.hasWidgetEvent((WidgetEventDispatcher) processor, value);
            }
            case 22: {
                return VideoPlayerTrackingEventDispatcher.matchesRouteEvent((TrackingRouteFunction) processor, value);
            }
            // Returns the helper's boolean unchanged. When used as an RxJava filter, false drops
            // the item.
            default: {
                return VideoPlayerTrackingEventDispatcher.matchesTag((TaggedFunction1) processor, value);
            }
        }
    }

    /**
     * Each public method delegates to its private counterpart with no extra logic; none checks
     * whether the stage suits the role being called.
     */
    public boolean test(Object o) { return testInternal(o); }

    public void accept(Object o) { acceptInternal(o); }

    public Object apply(Object o) { return applyInternal(o); }
}
