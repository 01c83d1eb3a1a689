/*
 * Adapts one Kotlin Function1 to RxJava's Consumer and Function interfaces, using an integer fixed
 * at construction to pick which static forwarding helper receives both the function and each
 * emitted item. accept switches on the selector to a helper on one of several view, controller or
 * repository classes. apply ignores the selector. Both fields are final and set only in the
 * constructor, so an instance's routing never changes after it is built.
 */
package dispatch.consumers;

import ch.blick.news.seldato.ui.error.ErrorView;
import ch.blick.news.news.blu.controller.image.single.ImageSingleController;
import ch.blick.news.news.blu.controller.leadImage.LeadImageController;
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerController;
import ch.blick.news.news.blu.controller.video.player.VideoPlayerController;
import ch.blick.news.subscription.data.checker.SubscriptionRepositoryImpl;
import ch.blick.news.ui.versionupgrade.VersionUpgradeActivity;
import ch.blick.news.widgets.widgets.sport.table.ui.WelriTorView;
import ch.blick.news.widgets.widgets.sport.table.ui.WelriTorViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ActionDispatcher implements Consumer, Function {
    /**
     * Routing key read only by accept; values 0 to 28 with their own label name specific helpers,
     * and any value without a label, such as 7 or a negative number, takes the default branch.
     */
    public final int selector;
    /**
     * Callback passed unchanged as the first argument to whichever helper is chosen; it is not
     * null-checked here.
     */
    public final Function1 target;

    /**
     * The callback comes first and the selector second, the reverse of the field order.
     */
    public ActionDispatcher(Function1 function1, int n) {
        this.selector = n;
        this.target = function1;
    }

    @Override
    public void accept(Object object) {
        // Each numbered case returns right after its call. Case 0 has no body and leaves the
        // switch, so only selector 0 reaches the ImageSingleController call after it.
        switch (this.selector) {
            // Taken for any selector without its own label, e.g. 7, 29 or -1, all of which end in
            // forwardVideoUpdate.
            default: {
                VideoPlayerController.forwardVideoUpdate(this.target, object);
                return;
            }
            case 28: {
                VideoPlayerController.forwardVideoState(this.target, object);
                return;
            }
            case 27: {
                VideoPlayerController.forwardVideoEvent(this.target, object);
                return;
            }
            case 25: {
                LeadImageController.forwardLeadImageEvent(this.target, object);
                return;
            }
            case 26: {
                LeadImageController.forwardLeadImageState(this.target, object);
                return;
            }
            case 24: {
                ErrorView.forwardErrorAction(this.target, object);
                return;
            }
            case 23: {
                ErrorView.forwardErrorSignal(this.target, object);
                return;
            }
            case 22: {
                ErrorView.forwardErrorResult(this.target, object);
                return;
            }
            case 21: {
                ErrorView.forwardErrorChange(this.target, object);
                return;
            }
            case 20: {
                ErrorView.forwardErrorUpdate(this.target, object);
                return;
            }
            case 19: {
                ErrorView.forwardErrorState(this.target, object);
                return;
            }
            case 18: {
                ErrorView.forwardErrorEvent(this.target, object);
                return;
            }
            case 17: {
                WelriTorViewModel.forwardTableModelResult(this.target, object);
                return;
            }
            case 16: {
                WelriTorViewModel.forwardTableModelUpdate(this.target, object);
                return;
            }
            case 15: {
                WelriTorViewModel.forwardTableModelState(this.target, object);
                return;
            }
            case 14: {
                WelriTorViewModel.forwardTableModelEvent(this.target, object);
                return;
            }
            case 13: {
                WelriTorView.forwardTableState(this.target, object);
                return;
            }
            case 12: {
                WelriTorView.forwardTableEvent(this.target, object);
                return;
            }
            case 11: {
                VersionUpgradeActivity.forwardUpgradeState(this.target, object);
                return;
            }
            case 10: {
                VersionUpgradeActivity.forwardUpgradeEvent(this.target, object);
                return;
            }
            case 9: {
                SubscriptionRepositoryImpl.forwardSubscriptionResult(this.target, object);
                return;
            }
            case 8: {
                SubscriptionRepositoryImpl.forwardSubscriptionState(this.target, object);
                return;
            }
            case 6: {
                FloatingPlayerController.forwardPlayerSignal(this.target, object);
                return;
            }
            case 5: {
                FloatingPlayerController.forwardPlayerResult(this.target, object);
                return;
            }
            case 4: {
                FloatingPlayerController.forwardPlayerChange(this.target, object);
                return;
            }
            case 3: {
                FloatingPlayerController.forwardPlayerUpdate(this.target, object);
                return;
            }
            case 2: {
                FloatingPlayerController.forwardPlayerState(this.target, object);
                return;
            }
            case 1: {
                FloatingPlayerController.forwardPlayerEvent(this.target, object);
                return;
            }
            // Empty label: control drops out of the switch to the statement below.
            case 0: 
        }
        // Reached only when selector is 0; e.g. new ActionDispatcher(f, 0).accept(x) calls
        // forwardImageEvent(f, x).
        ImageSingleController.forwardImageEvent(this.target, object);
    }

    /**
     * Ignores selector: every instance maps through mapWithPlayerCallback, whatever value it was
     * built with, and returns that helper's result as the mapped item.
     */
    @Override
    public Object apply(Object object) {
        return FloatingPlayerController.mapWithPlayerCallback(this.target, object);
    }
}
