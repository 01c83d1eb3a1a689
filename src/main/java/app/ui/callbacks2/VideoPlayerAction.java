/*
 * Binds a video player controller to one of the playerAction handlers so it can be passed where a
 * Kotlin one-argument function is needed. invoke casts the incoming item to the type the selected
 * handler takes, such as a player event, view model, lifecycle event, recommendation model, list,
 * link or boolean, and returns the handler's result. The controller and index are set once in the
 * constructor, so an instance always reaches the same handler with the same controller. Instances
 * of this class are also the captured value in several VideoPlayerDispatcher map, filter and
 * consume cases.
 */
package app.ui.callbacks2;

import ch.blick.news.base.interfaces.Link;
import ch.blick.news.seldato.model.SeldaToRecommendationModel;
import ch.blick.news.news.blu.controller.video.player.VideoPlayerController;
import ch.blick.news.news.interfaces.LifecycleEvent;
import ch.blick.news.widgets.widgets.video.player.event.VideoPlayerEvent;
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Stands in for several lambdas bound to a controller; the index picks which one runs.
public final
class VideoPlayerAction
implements Function1 {
    /**
     * Cases cover 0 to 18. Any other value, such as 19 or -1, runs playerAction$lambda$19 with a
     * BlockerCtaButtonClick cast.
     */
    public final int index;
    /**
     * Passed as the first argument to every handler; it is the only captured state.
     */
    public final VideoPlayerController function;

    public VideoPlayerAction(VideoPlayerController videoPlayerController, int n) {
        this.index = n;
        this.function = videoPlayerController;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.index;
        VideoPlayerController videoPlayerController = this.function;
        switch (n) {
            default: {
                // The default takes the blocker CTA click, so an index past 18 expects that event
                // type and throws ClassCastException on any other.
                return VideoPlayerController.playerAction$lambda$19(videoPlayerController, (VideoPlayerEvent.BlockerCtaButtonClick)object);
            }
            case 18: {
                return VideoPlayerController.playerAction$lambda$18(videoPlayerController, (VideoPlayerEvent.SeldaToPlayerViewCreated)object);
            }
            case 17: {
                return VideoPlayerController.playerAction$lambda$17(videoPlayerController, (VideoPlayerEvent.ViewReady)object);
            }
            case 16: {
                return VideoPlayerController.playerAction$lambda$16(videoPlayerController, (VideoPlayerEvent.SeldaToEvent)object);
            }
            case 15: {
                // Case 15 is the only one taking a recommendation model rather than a player event
                // or view model.
                return VideoPlayerController.playerAction$lambda$15(videoPlayerController, (SeldaToRecommendationModel)object);
            }
            case 14: {
                return VideoPlayerController.playerAction$lambda$14(videoPlayerController, (VideoPlayerEvent.SeldaToEvent)object);
            }
            case 13: {
                return VideoPlayerController.playerAction$lambda$13(videoPlayerController, (VideoPlayerController.VideoPlayerWithNextPlaylistItem)object);
            }
            case 12: {
                // Case 12 and case 0, which falls through, both accept the base VideoPlayerEvent,
                // unlike 14 and 16, which require the SeldaToEvent subtype.
                return VideoPlayerController.playerAction$lambda$12(videoPlayerController, (VideoPlayerEvent)object);
            }
            case 11: {
                // Cases 6 to 9 and 11 all take a VideoPlayerViewModel; only the index tells them
                // apart.
                return VideoPlayerController.playerAction$lambda$11(videoPlayerController, (VideoPlayerViewModel)object);
            }
            case 10: {
                return VideoPlayerController.playerAction$lambda$10(videoPlayerController, (List)object);
            }
            case 9: {
                return VideoPlayerController.playerAction$lambda$9(videoPlayerController, (VideoPlayerViewModel)object);
            }
            case 8: {
                return VideoPlayerController.playerAction$lambda$8(videoPlayerController, (VideoPlayerViewModel)object);
            }
            case 7: {
                return VideoPlayerController.playerAction$lambda$7(videoPlayerController, (VideoPlayerViewModel)object);
            }
            case 6: {
                return VideoPlayerController.playerAction$lambda$6(videoPlayerController, (VideoPlayerViewModel)object);
            }
            case 5: {
                return VideoPlayerController.playerAction$lambda$5(videoPlayerController, (VideoPlayerEvent.ViewReady)object);
            }
            case 4: {
                // Cases 3 and 4 both take a LifecycleEvent and differ only by handler.
                return VideoPlayerController.playerAction$lambda$4(videoPlayerController, (LifecycleEvent)object);
            }
            case 3: {
                return VideoPlayerController.playerAction$lambda$3(videoPlayerController, (LifecycleEvent)object);
            }
            case 2: {
                return VideoPlayerController.playerAction$lambda$2(videoPlayerController, (Boolean)object);
            }
            case 1: {
                return VideoPlayerController.playerAction$lambda$1(videoPlayerController, (Link)object);
            }
            // Case 0 falls out of the switch to the handler after it.
            case 0: 
        }
        return VideoPlayerController.playerAction$lambda$0(videoPlayerController, (VideoPlayerEvent)object);
    }
}
