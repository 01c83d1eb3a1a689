/*
 * Adapts one Kotlin Function1 to both RxJava Consumer and Function, so it can serve as a subscribe
 * callback or as a map step. On each accept, the stage fixed at construction picks which static
 * helper receives the processor and the emitted value. Those helpers live on CarouselController,
 * TeaserListItemController, RalraFenPageRepository or VideoPlayerTrackingEventDispatcher. apply
 * ignores stage and always goes through VideoPlayerTrackingEventDispatcher.mapPayload. Both fields
 * are final, so one instance keeps one routing for its whole lifetime.
 */
package app.news.callbacks;

import ch.blick.news.news.blu.controller.carousel.CarouselController;
import ch.blick.news.news.blu.controller.teaser.listItem.TeaserListItemController;
import ch.blick.news.news.data.ralrafen.RalraFenPageRepository;
import ch.blick.news.news.tracking.VideoPlayerTrackingEventDispatcher;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/** Reactive callback dispatcher for news/live page controllers and video tracking. */
public final class ControllerCallbackDispatcher implements Consumer, Function {

    /**
     * Handed unchanged to whichever helper is selected; this class never invokes it directly.
     */
    public final Function1 processor;
    /**
     * Selects the accept branch only; it has no effect on apply.
     */
    public final int stage;

    /**
     * Neither argument is checked. Any int is accepted, and a stage outside the listed cases
     * routes accept to the default branch.
     */
    public ControllerCallbackDispatcher(Function1 processor, int stage) {
        this.stage = stage;
        this.processor = processor;
    }

    /**
     * Every stage maps through mapPayload here, including those whose accept goes to carousel or
     * teaser helpers.
     */
    private final Object applyInternal(Object value) {
        return VideoPlayerTrackingEventDispatcher.mapPayload(processor, value);
    }

    private final void acceptInternal(Object value) {
        // Stages 0 to 4 go to CarouselController, 5 to 13 to TeaserListItemController, 14 and 15
        // to RalraFenPageRepository, and 16 upward to VideoPlayerTrackingEventDispatcher.
        switch (stage) {
            // Each branch ends with break, so exactly one helper runs per emitted value.
            case 0: {
                CarouselController.forwardItems(processor, value);
                break;
            }
            case 1: {
                CarouselController.forwardSelection(processor, value);
                break;
            }
            case 2: {
                CarouselController.forwardPosition(processor, value);
                break;
            }
            case 3: {
                CarouselController.forwardFeedItem(processor, value);
                break;
            }
            case 4: {
                CarouselController.forwardRenderModel(processor, value);
                break;
            }
            case 5: {
                TeaserListItemController.runHandler(processor, value);
                break;
            }
            case 6: {
                TeaserListItemController.acceptHandler(processor, value);
                break;
            }
            case 7: {
                TeaserListItemController.runAction(processor, value);
                break;
            }
            case 8: {
                TeaserListItemController.acceptSideEffect(processor, value);
                break;
            }
            case 9: {
                TeaserListItemController.runConsumer(processor, value);
                break;
            }
            case 10: {
                TeaserListItemController.runTask(processor, value);
                break;
            }
            case 11: {
                TeaserListItemController.acceptTerminal(processor, value);
                break;
            }
            case 12: {
                TeaserListItemController.acceptOnce(processor, value);
                break;
            }
            case 13: {
                TeaserListItemController.acceptPending(processor, value);
                break;
            }
            case 14: {
                RalraFenPageRepository.runObserver(processor, value);
                break;
            }
            case 15: {
                RalraFenPageRepository.runCallback(processor, value);
                break;
            }
            case 16: {
                VideoPlayerTrackingEventDispatcher.onQualityUpdate(processor, value);
                break;
            }
            case 17: {
                VideoPlayerTrackingEventDispatcher.onPlayerUpdate(processor, value);
                break;
            }
            case 19: {
                VideoPlayerTrackingEventDispatcher.onPlaybackUpdate(processor, value);
                break;
            }
            case 20: {
                VideoPlayerTrackingEventDispatcher.onLoadingState(processor, value);
                break;
            }
            case 21: {
                VideoPlayerTrackingEventDispatcher.onProgressUpdate(processor, value);
                break;
            }
            case 22: {
                VideoPlayerTrackingEventDispatcher.onStateUpdate(processor, value);
                break;
            }
            case 23: {
                VideoPlayerTrackingEventDispatcher.onTrackingUpdate(processor, value);
                break;
            }
            case 24: {
                VideoPlayerTrackingEventDispatcher.onSessionUpdate(processor, value);
                break;
            }
            case 25: {
                VideoPlayerTrackingEventDispatcher.onLoadingStateUpdate(processor, value);
                break;
            }
            case 26: {
                VideoPlayerTrackingEventDispatcher.onAdUpdate(processor, value);
                break;
            }
            case 27: {
                VideoPlayerTrackingEventDispatcher.onViewUpdate(processor, value);
                break;
            }
            case 28: {
                VideoPlayerTrackingEventDispatcher.onMediaUpdate(processor, value);
                break;
            }
            // Catches every stage without its own case: 18, 29 and above, and negative values all
            // end in onEventUpdate.
            default: {
                VideoPlayerTrackingEventDispatcher.onEventUpdate(processor, value);
                break;
            }
        }
    }

    /**
     * These public entry points are required by the RxJava interfaces. Each one simply delegates
     * to the private method of the same role.
     */
    public void accept(Object o) { acceptInternal(o); }

    /**
     * Returns whatever mapPayload returns, with no null check in between.
     */
    public Object apply(Object o) { return applyInternal(o); }
}
