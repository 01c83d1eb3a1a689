/*
 * Lets a Kotlin one-argument function be passed where RxJava expects a Consumer, Predicate or
 * Function. Each interface method hands the stored function and the incoming item to a static
 * helper that applies it. accept picks its helper by index among graphics, standing table, push
 * notification and video player helpers. apply always goes to the subscription data source map
 * helper and test always to the video player filter helper, whatever the index. Index and function
 * are fixed at construction, and which interface method the Rx chain calls decides whether the
 * index is used at all.
 */
package app.ui.callbacks2;

import ch.blick.news.seldato.ui.graphics.GraphicsView;
import ch.blick.news.news.blu.controller.video.player.VideoPlayerController;
import ch.blick.news.pushNotifications.ui.PushNotificationsFragment;
import ch.blick.news.subscription.data.checker.subscription.source.SubscriptionRemoteDataSource;
import ch.blick.news.widgets.widgets.sport.table.ui.standing.WelriTorStandingView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

// Wraps a Kotlin function as an Rx callback; the index picks which wrapper runs.
public final
class UiEventCallback
implements Consumer,
Predicate,
Function {
    /**
     * Used only by accept. 0 to 8 and 10 to 18 select video player UI event consumers, 19 to 21
     * push notification callbacks, 23 and 24 standing view consumers, and 25 to 28 graphics
     * dispatchers. Any other value, such as 9 or 22, reaches GraphicsView.dispatchSource.
     */
    public final int index;
    public final Function1 function;

    /**
     * The function is kept as given, and each helper receives it unchanged together with the
     * emitted item.
     */
    public UiEventCallback(Function1 function1, int n) {
        this.index = n;
        this.function = function1;
    }

    @Override
    public void accept(Object object) {
        int n = this.index;
        Function1 function1 = this.function;
        switch (n) {
            // Unmatched indexes land here, so 9, 22 and anything above 28 or below 0 all dispatch
            // through the graphics source helper.
            default: {
                GraphicsView.dispatchSource(function1, object);
                return;
            }
            case 28: {
                GraphicsView.forwardToCallback(function1, object);
                return;
            }
            case 27: {
                GraphicsView.dispatchToCallback(function1, object);
                return;
            }
            case 26: {
                GraphicsView.dispatchHeadlineError(function1, object);
                return;
            }
            case 25: {
                GraphicsView.dispatchTextAppearanceError(function1, object);
                return;
            }
            case 24: {
                WelriTorStandingView.callConsumer(function1, object);
                return;
            }
            case 23: {
                WelriTorStandingView.callConsumerFn(function1, object);
                return;
            }
            case 21: {
                // Indexes 19 to 21 split the push notification screen's next, error and switch
                // callbacks, so each stream needs its own instance.
                PushNotificationsFragment.invokeOnSwitchCallback(function1, object);
                return;
            }
            case 20: {
                PushNotificationsFragment.invokeOnErrorCallback(function1, object);
                return;
            }
            case 19: {
                PushNotificationsFragment.invokeOnNextCallback(function1, object);
                return;
            }
            case 18: {
                VideoPlayerController.consumeUiEvent$lambda$18(function1, object);
                return;
            }
            case 17: {
                VideoPlayerController.consumeUiEvent$lambda$17(function1, object);
                return;
            }
            case 16: {
                VideoPlayerController.consumeUiEvent$lambda$16(function1, object);
                return;
            }
            case 15: {
                VideoPlayerController.consumeUiEvent$lambda$15(function1, object);
                return;
            }
            case 14: {
                VideoPlayerController.consumeUiEvent$lambda$14(function1, object);
                return;
            }
            case 13: {
                VideoPlayerController.consumeUiEvent$lambda$13(function1, object);
                return;
            }
            case 12: {
                VideoPlayerController.consumeUiEvent$lambda$12(function1, object);
                return;
            }
            case 11: {
                VideoPlayerController.consumeUiEvent$lambda$11(function1, object);
                return;
            }
            case 10: {
                VideoPlayerController.consumeUiEvent$lambda$10(function1, object);
                return;
            }
            case 8: {
                VideoPlayerController.consumeUiEvent$lambda$8(function1, object);
                return;
            }
            case 7: {
                VideoPlayerController.consumeUiEvent$lambda$7(function1, object);
                return;
            }
            case 6: {
                VideoPlayerController.consumeUiEvent$lambda$6(function1, object);
                return;
            }
            case 5: {
                VideoPlayerController.consumeUiEvent$lambda$5(function1, object);
                return;
            }
            case 4: {
                VideoPlayerController.consumeUiEvent$lambda$4(function1, object);
                return;
            }
            case 3: {
                VideoPlayerController.consumeUiEvent$lambda$3(function1, object);
                return;
            }
            case 2: {
                VideoPlayerController.consumeUiEvent$lambda$2(function1, object);
                return;
            }
            case 1: {
                VideoPlayerController.consumeUiEvent$lambda$1(function1, object);
                return;
            }
            // Case 0 is empty and drops past the switch to the lambda 0 helper below.
            case 0: 
        }
        VideoPlayerController.consumeUiEvent$lambda$0(function1, object);
    }

    @Override
    public Object apply(Object object) {
        // The index is ignored, so every instance maps items the same way through the subscription
        // helper.
        return SubscriptionRemoteDataSource.map$lambda$0(this.function, object);
    }

    @Override
    public boolean test(Object object) {
        // Also ignores the index; the boolean from the video player filter helper decides whether
        // the item passes.
        return VideoPlayerController.filterUiEvent$lambda$0(this.function, object);
    }
}
