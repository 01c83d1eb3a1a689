/*
 * Implements five RxJava callback interfaces on one object, so a single selector-and-target pair
 * can serve as a predicate, mapper, consumer, two-argument combiner or completable source. The
 * one-argument apply, accept and test each switch on selector over their own set of values and
 * cast target to the type the chosen branch needs. The two-argument apply and the emitter method
 * ignore selector entirely. A selector labeled for one interface lands in the default branch of
 * the others, so an instance must be used through the interface its selector belongs to, or the
 * default's cast may fail.
 */
package dispatch.handlers;

import adapters.CallbackAdapter;
import app.ui.callbacks2.VideoPlayerAction;
import app.ui.callbacks2.VideoPlayerEventMapper;
import app.ui.callbacks2.VideoPlayerFunction;
import callbacks.ControllerCallback;
import ch.blick.news.seldato.ui.error.ErrorView;
import ch.blick.news.news.blu.controller.leadImage.LeadImageController;
import ch.blick.news.news.blu.controller.video.floatingplayer.FloatingPlayerController;
import ch.blick.news.news.blu.controller.video.player.VideoPlayerController;
import ch.blick.news.subscription.data.checker.SubscriptionRepositoryImpl;
import ch.blick.news.widgets.widgets.sport.table.ui.WelriTorViewModel;

import definitions.BeanDefinitionLambda;
import emitters.CompletionEmitter;
import floating.FloatingPlayerFunction;

import io.reactivex.CompletableOnSubscribe;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import standings.StandingEventMapper;

public final class RxDispatcher implements Predicate, Function, Consumer, CompletableOnSubscribe, BiFunction {
    /**
     * Labeled values do not overlap across methods: apply names 2, 4, 9, 11, 13, 14, 16, 18, 19,
     * 20 and 22; accept names 5, 6, 7, 8, 15, 21, 24, 25 and 27; test names 0, 1, 3, 10 and 17.
     * Any other value uses each method's default branch.
     */
    public final int selector;
    /**
     * Its required type varies per branch, e.g. StandingEventMapper for selectors 13 and 14 and
     * FloatingPlayerEventHandler for 5 to 8.
     */
    public final Object target;

    public RxDispatcher(Object object, int n) {
        this.selector = n;
        this.target = object;
    }

    @Override
    public Object apply(Object object) {
        // Selector 2 falls through to mapFloatingEvent below. Values without a label here, such as
        // 23 or 26, use the default mapVideoResult branch with a VideoPlayerEventMapper target.
        switch (this.selector) {
            default: {
                return VideoPlayerController.mapVideoResult((VideoPlayerEventMapper)this.target, object);
            }
            case 22: {
                return VideoPlayerController.mapVideoState((VideoPlayerFunction)this.target, object);
            }
            case 20: {
                return VideoPlayerController.mapVideoUpdate((ControllerCallback)this.target, object);
            }
            case 19: {
                return VideoPlayerController.mapVideoEvent((VideoPlayerFunction)this.target, object);
            }
            case 18: {
                return LeadImageController.mapLeadImageState((ControllerCallback)this.target, object);
            }
            case 16: {
                return LeadImageController.mapLeadImageEvent((ControllerCallback)this.target, object);
            }
            case 14: {
                return WelriTorViewModel.mapStandingState((StandingEventMapper)this.target, object);
            }
            case 13: {
                return WelriTorViewModel.mapStandingEvent((StandingEventMapper)this.target, object);
            }
            case 11: {
                return SubscriptionRepositoryImpl.mapSubscriptionResult((CallbackAdapter)this.target, object);
            }
            case 9: {
                return FloatingPlayerController.mapPlayerState((ControllerCallback)this.target, object);
            }
            case 4: {
                return FloatingPlayerController.mapPlayerEvent((ControllerCallback)this.target, object);
            }
            // Empty label: selector 2 leaves the switch.
            case 2: 
        }
        return FloatingPlayerController.mapFloatingEvent((FloatingPlayerFunction)this.target, object);
    }

    /**
     * Takes no account of selector: every instance combines its two inputs through
     * combineVideoValues, and the target must be a BeanDefinitionLambda.
     */
    @Override
    public Object apply(Object object, Object object2) {
        return VideoPlayerController.combineVideoValues((BeanDefinitionLambda)this.target, object, object2);
    }

    @Override
    public void accept(Object object) {
        // Selector 5 falls through to handlePlayerEvent. Unlabeled values, e.g. 26 or 28, reach
        // the default acceptVideoResult branch.
        switch (this.selector) {
            default: {
                VideoPlayerController.acceptVideoResult((VideoPlayerEventMapper)this.target, object);
                return;
            }
            case 27: {
                VideoPlayerController.acceptVideoAction((VideoPlayerAction)this.target, object);
                return;
            }
            case 25: {
                VideoPlayerController.acceptVideoState((VideoPlayerEventMapper)this.target, object);
                return;
            }
            case 24: {
                VideoPlayerController.acceptVideoEvent((VideoPlayerEventMapper)this.target, object);
                return;
            }
            case 21: {
                VideoPlayerController.acceptVideoUpdate((ControllerCallback)this.target, object);
                return;
            }
            case 15: {
                ErrorView.acceptErrorCallback((CallbackAdapter)this.target, object);
                return;
            }
            case 8: {
                // Selectors 5 to 8 expect the target to be a FloatingPlayerEventHandler from this
                // package, which the controller helper receives along with the item.
                FloatingPlayerController.handlePlayerChange((FloatingPlayerEventHandler)this.target, object);
                return;
            }
            case 7: {
                FloatingPlayerController.handlePlayerUpdate((FloatingPlayerEventHandler)this.target, object);
                return;
            }
            case 6: {
                FloatingPlayerController.handlePlayerState((FloatingPlayerEventHandler)this.target, object);
                return;
            }
            case 5: 
        }
        FloatingPlayerController.handlePlayerEvent((FloatingPlayerEventHandler)this.target, object);
    }

    /**
     * Ignores selector and forwards the emitter together with the target, which must be a
     * SubscriptionRepositoryImpl.
     */
    @Override
    public void a(CompletionEmitter emitter) {
        SubscriptionRepositoryImpl.subscribeCompletion((SubscriptionRepositoryImpl)this.target, emitter);
    }

    @Override
    public boolean test(Object object) {
        // Selector 0 falls through to filterPlayerEvent. Any value not labeled in this switch,
        // e.g. 2 or 27, uses the default filterVideoAction branch and needs a VideoPlayerAction
        // target.
        switch (this.selector) {
            default: {
                return VideoPlayerController.filterVideoAction((VideoPlayerAction)this.target, object);
            }
            case 17: {
                return LeadImageController.filterLeadImageEvent((ControllerCallback)this.target, object);
            }
            case 10: {
                return FloatingPlayerController.filterPlayerChange((ControllerCallback)this.target, object);
            }
            case 3: {
                return FloatingPlayerController.filterPlayerUpdate((ControllerCallback)this.target, object);
            }
            case 1: {
                return FloatingPlayerController.filterPlayerState((ControllerCallback)this.target, object);
            }
            case 0: 
        }
        return FloatingPlayerController.filterPlayerEvent((ControllerCallback)this.target, object);
    }
}
