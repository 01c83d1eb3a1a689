/*
 * Forwards a single item to one of thirty mapPlayerEvent helpers on the video player controller
 * and returns what the helper returns. It captures nothing but an index, so each helper receives
 * only the item. invoke casts the item to the type the chosen helper takes: a player event such as
 * SeldaToEvent, ViewReady or ViewDetached, a VideoPlayerViewModel, a list, Recommendations, Unit,
 * a playlist pairing or a floating player action. Instances also serve as the captured object in
 * several VideoPlayerDispatcher cases, which hand them on to controller helpers.
 */
package app.ui.callbacks2;

import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerInitializeSeldaToPlayerOnPageAction;
import ch.blick.news.news.blu.controller.video.player.VideoPlayerController;
import ch.blick.news.recommendations.domain.entity.Recommendations;
import ch.blick.news.widgets.widgets.video.player.event.VideoPlayerEvent;
import ch.blick.news.widgets.widgets.video.player.ui.VideoPlayerViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Stands in for several one-argument lambdas; the index picks which one runs.
public final
class VideoPlayerEventMapper
implements Function1 {
    /**
     * 0 to 28 each have a case, with 0 falling through to the ViewDetached helper. Any other
     * value, such as 29 or -1, runs helper 29 with a SeldaToEvent cast.
     */
    public final int index;

    /**
     * Stored unchecked; a value with no case is accepted and handled by the default branch.
     */
    public VideoPlayerEventMapper(int n) {
        this.index = n;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.index) {
            default: {
                // The default, cases 18 to 28 and case 4 all cast to SeldaToEvent, so an item of
                // any other type throws ClassCastException there.
                return VideoPlayerController.mapPlayerEvent$lambda$29((VideoPlayerEvent.SeldaToEvent)object);
            }
            case 28: {
                return VideoPlayerController.mapPlayerEvent$lambda$28((VideoPlayerEvent.SeldaToEvent)object);
            }
            case 27: {
                return VideoPlayerController.mapPlayerEvent$lambda$27((VideoPlayerEvent.SeldaToEvent)object);
            }
            case 26: {
                return VideoPlayerController.mapPlayerEvent$lambda$26((VideoPlayerEvent.SeldaToEvent)object);
            }
            case 25: {
                return VideoPlayerController.mapPlayerEvent$lambda$25((VideoPlayerEvent.SeldaToEvent)object);
            }
            case 24: {
                return VideoPlayerController.mapPlayerEvent$lambda$24((VideoPlayerEvent.SeldaToEvent)object);
            }
            case 23: {
                return VideoPlayerController.mapPlayerEvent$lambda$23((VideoPlayerEvent.SeldaToEvent)object);
            }
            case 22: {
                return VideoPlayerController.mapPlayerEvent$lambda$22((VideoPlayerEvent.SeldaToEvent)object);
            }
            case 21: {
                return VideoPlayerController.mapPlayerEvent$lambda$21((VideoPlayerEvent.SeldaToEvent)object);
            }
            case 20: {
                return VideoPlayerController.mapPlayerEvent$lambda$20((VideoPlayerEvent.SeldaToEvent)object);
            }
            case 19: {
                return VideoPlayerController.mapPlayerEvent$lambda$19((VideoPlayerEvent.SeldaToEvent)object);
            }
            case 18: {
                return VideoPlayerController.mapPlayerEvent$lambda$18((VideoPlayerEvent.SeldaToEvent)object);
            }
            case 17: {
                // Cases 2, 3, 5, 9, 10 and 17 take a view model, and 1, 11 and 14 a ViewReady
                // event. 6 and 13 take a raw List whose element type is not checked here.
                return VideoPlayerController.mapPlayerEvent$lambda$17((VideoPlayerViewModel)object);
            }
            case 16: {
                // Cases 15 and 16 both take the controller's VideoPlayerWithNextPlaylistItem
                // pairing.
                return VideoPlayerController.mapPlayerEvent$lambda$16((VideoPlayerController.VideoPlayerWithNextPlaylistItem)object);
            }
            case 15: {
                return VideoPlayerController.mapPlayerEvent$lambda$15((VideoPlayerController.VideoPlayerWithNextPlaylistItem)object);
            }
            case 14: {
                return VideoPlayerController.mapPlayerEvent$lambda$14((VideoPlayerEvent.ViewReady)object);
            }
            case 13: {
                return VideoPlayerController.mapPlayerEvent$lambda$13((List)object);
            }
            case 12: {
                return VideoPlayerController.mapPlayerEvent$lambda$12((Recommendations)object);
            }
            case 11: {
                return VideoPlayerController.mapPlayerEvent$lambda$11((VideoPlayerEvent.ViewReady)object);
            }
            case 10: {
                return VideoPlayerController.mapPlayerEvent$lambda$10((VideoPlayerViewModel)object);
            }
            case 9: {
                return VideoPlayerController.mapPlayerEvent$lambda$9((VideoPlayerViewModel)object);
            }
            case 8: {
                // Case 8 takes Unit, so the item carries no data to the helper, only the fact that
                // it was emitted.
                return VideoPlayerController.mapPlayerEvent$lambda$8((Unit)object);
            }
            case 7: {
                return VideoPlayerController.mapPlayerEvent$lambda$7((FloatingPlayerInitializeSeldaToPlayerOnPageAction)object);
            }
            case 6: {
                return VideoPlayerController.mapPlayerEvent$lambda$6((List)object);
            }
            case 5: {
                return VideoPlayerController.mapPlayerEvent$lambda$5((VideoPlayerViewModel)object);
            }
            case 4: {
                return VideoPlayerController.mapPlayerEvent$lambda$4((VideoPlayerEvent.SeldaToEvent)object);
            }
            case 3: {
                return VideoPlayerController.mapPlayerEvent$lambda$3((VideoPlayerViewModel)object);
            }
            case 2: {
                return VideoPlayerController.mapPlayerEvent$lambda$2((VideoPlayerViewModel)object);
            }
            case 1: {
                return VideoPlayerController.mapPlayerEvent$lambda$1((VideoPlayerEvent.ViewReady)object);
            }
            // Case 0 has an empty body and drops through to the final return.
            case 0: 
        }
        return VideoPlayerController.mapPlayerEvent$lambda$0((VideoPlayerEvent.ViewDetached)object);
    }
}
