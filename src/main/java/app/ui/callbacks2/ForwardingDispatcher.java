/*
 * Bridges RxJava callbacks to static VideoPlayerController helpers. An instance acts as a
 * Consumer, Predicate, one-argument Function or BiFunction, and the selector given at construction
 * picks which helper accept, test and one-argument apply call. The target is typed only as
 * kotlin.Function. Each branch casts it to ControllerCallback, ControllerFunction, PlayerFilter,
 * EventMapper or BeanDefinitionLambda, as its helper needs, and passes the incoming value on
 * unchanged. The two-argument apply ignores the selector.
 */
package app.ui.callbacks2;

import ch.blick.news.news.blu.controller.video.player.VideoPlayerController;

import combiners.BeanDefinitionLambda;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import playerfilters.PlayerFilter;

public final class ForwardingDispatcher implements Consumer, Predicate, Function, BiFunction {

    // Chooses which VideoPlayerController callback this instance forwards to.
    public final int selector;

    /**
     * The type the target must have depends on both the selector and the method called. For
     * example, selector 0 through accept needs a ControllerCallback, but through apply it reaches
     * the default branch and needs an EventMapper.
     */
    public final kotlin.Function target;

    public ForwardingDispatcher(kotlin.Function function, int selector) {
        this.selector = selector;
        this.target = function;
    }

    @Override
    public final void accept(Object obj) {
        // Six selectors (0, 6, 9, 13, 17 and 20) have their own branches. Any other selector, for
        // example 1 or 30, calls handleAction with a ControllerCallback target.
        switch (this.selector) {
            case 0:
                VideoPlayerController.handleMapped((ControllerCallback) this.target, obj);
                return;
            case 6:
                VideoPlayerController.handleClick((ControllerFunction) this.target, obj);
                return;
            case 9:
                VideoPlayerController.handlePlayerAction((ControllerFunction) this.target, obj);
                return;
            case 13:
                VideoPlayerController.handleError((ControllerFunction) this.target, obj);
                return;
            case 17:
                VideoPlayerController.handleEvent((ControllerFunction) this.target, obj);
                return;
            case 20:
                VideoPlayerController.handleStateChange((ControllerFunction) this.target, obj);
                return;
            default:
                VideoPlayerController.handleAction((ControllerCallback) this.target, obj);
                return;
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Selectors 24 and 26 and the default branch take an EventMapper target, and selector 7 is
        // the only branch that takes a PlayerFilter. Unlisted selectors such as 16 or 23 reach
        // isActionValid.
        switch (this.selector) {
            case 1:
                return VideoPlayerController.isEventValid((ControllerCallback) this.target, obj);
            case 3:
                return VideoPlayerController.isActionAllowed((ControllerCallback) this.target, obj);
            case 4:
                return VideoPlayerController.isItemValid((ControllerFunction) this.target, obj);
            case 7:
                return VideoPlayerController.isEventAllowed((PlayerFilter) this.target, obj);
            case 8:
                return VideoPlayerController.isPlaybackActive((ControllerFunction) this.target, obj);
            case 10:
                return VideoPlayerController.isStateValid((ControllerCallback) this.target, obj);
            case 12:
                return VideoPlayerController.isClickAllowed((ControllerFunction) this.target, obj);
            case 15:
                return VideoPlayerController.isRecommendationValid((ControllerFunction) this.target, obj);
            case 18:
                return VideoPlayerController.isViewReady((ControllerFunction) this.target, obj);
            case 24:
                return VideoPlayerController.isKeyValid((EventMapper) this.target, obj);
            case 26:
                return VideoPlayerController.isPlaylistItemValid((EventMapper) this.target, obj);
            default:
                return VideoPlayerController.isActionValid((EventMapper) this.target, obj);
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Selectors 2 to 21 cast the target to ControllerFunction, and selectors 22 to 27 cast it
        // to EventMapper. Unlisted selectors such as 0 or 23 reach mapPlayerState, also with an
        // EventMapper target.
        switch (this.selector) {
            case 2:
                return VideoPlayerController.mapRecommendation((ControllerFunction) this.target, obj);
            case 5:
                return VideoPlayerController.mapPlayerAction((ControllerFunction) this.target, obj);
            case 11:
                return VideoPlayerController.mapPlayerItem((ControllerFunction) this.target, obj);
            case 14:
                return VideoPlayerController.mapViewEvent((ControllerFunction) this.target, obj);
            case 19:
                return VideoPlayerController.mapPlaybackEvent((ControllerFunction) this.target, obj);
            case 21:
                return VideoPlayerController.mapClickEvent((ControllerFunction) this.target, obj);
            case 22:
                return VideoPlayerController.mapImpression((EventMapper) this.target, obj);
            case 25:
                return VideoPlayerController.mapNextItem((EventMapper) this.target, obj);
            case 27:
                return VideoPlayerController.mapRecommendationClick((EventMapper) this.target, obj);
            default:
                return VideoPlayerController.mapPlayerState((EventMapper) this.target, obj);
        }
    }

    /**
     * Passes both incoming values in order, first then second, to combineEvents. Whatever the
     * selector, the target must be a BeanDefinitionLambda.
     */
    @Override
    public final Object apply(Object first, Object second) {
        return VideoPlayerController.combineEvents((BeanDefinitionLambda) this.target, first, second);
    }
}
