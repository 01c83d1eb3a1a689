/*
 * One adapter object serves as an RxJava Consumer, Function and Predicate around a Kotlin
 * Function1. It passes that function and each emitted value to a static helper in a carousel,
 * Spotify, experiment list, sport, load-more or keywords observer class. The branch number given
 * at construction selects the helper for accept and for apply, while test calls the same helper
 * whatever the branch. Because the three interfaces share one branch, one instance has exactly one
 * accept target and one apply target, and the two methods number their cases differently.
 */
package app.widgets.controllers;

import ch.blick.news.abtesting.ui.experiment.list.ListExperimentsFragment;
import ch.blick.news.news.blu.controller.carousel.CarouselController;
import ch.blick.news.news.blu.controller.spotify.SpotifyController;
import ch.blick.news.news.data.blu.observer.GalviLinGlobalContextKeywordsObserver;
import ch.blick.news.sport.ui.liveEvent.large.tennis.SportLiveEventLargeTennisView;
import ch.blick.news.widgets.widgets.ralrafen.loadmore.ui.RalraFenLoadMoreView;
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglineup.ui.SportHeimspielStartingLineupView;
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglineup.ui.SportHeimspielStartingLineupViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

/** Rx consumer, mapper and filter that forwards to a static helper chosen by {@code branch}. */
public final class RxEventDispatcher implements Consumer, Function, Predicate {
    /**
     * Fixed per instance. Each value picks the helper in accept and in apply, and a value with no
     * case falls to that method's default.
     */
    public final int branch;
    /**
     * Passed unchanged as the first argument to every helper this class calls.
     */
    public final Function1 function;

    public RxEventDispatcher(Function1 function1, int n) {
        this.branch = n;
        this.function = function1;
    }

    @Override
    public final void accept(Object object) {
        int n = this.branch;
        Function1 function1 = this.function;
        // Branches 0 through 27 each have their own helper except 18 and 22. Those two, like any
        // value above 27 or below 0, fall to the default and reach onCarouselEvent. Branch 0
        // leaves the switch and calls SpotifyController.acceptEvent.
        switch (n) {
            default: {
                CarouselController.onCarouselEvent(function1, object);
                return;
            }
            case 27: {
                Object v = object;
                CarouselController.onInsertedEvent(function1, v);
                return;
            }
            case 26: {
                Object v = object;
                CarouselController.onItemEvent(function1, v);
                return;
            }
            case 25: {
                Object v = object;
                CarouselController.onPartnerLogoEvent(function1, v);
                return;
            }
            case 24: {
                CarouselController.onTitleEvent(function1, object);
                return;
            }
            case 23: {
                Object v = object;
                CarouselController.onRecommendationEvent(function1, v);
                return;
            }
            case 21: {
                Object v = object;
                CarouselController.onHeaderEvent(function1, v);
                return;
            }
            case 20: {
                Object v = object;
                CarouselController.onSectionEvent(function1, v);
                return;
            }
            case 19: {
                CarouselController.onWidgetsEvent(function1, object);
                return;
            }
            // Branches 14 to 17 reach ListExperimentsFragment. As in every accept branch, the
            // value goes on as Object with no cast here.
            case 17: {
                ListExperimentsFragment.invokeNext(function1, object);
                return;
            }
            case 16: {
                ListExperimentsFragment.invokeUpdate(function1, object);
                return;
            }
            case 15: {
                ListExperimentsFragment.invokeError(function1, object);
                return;
            }
            case 14: {
                Object v = object;
                ListExperimentsFragment.invokeSuccess(function1, v);
                return;
            }
            // Branches 11 to 13 go to the starting lineup view model, and 8 to 10 go to the
            // starting lineup view.
            case 13: {
                SportHeimspielStartingLineupViewModel.consumeEvent(function1, object);
                return;
            }
            case 12: {
                Object v = object;
                SportHeimspielStartingLineupViewModel.acceptValue(function1, v);
                return;
            }
            case 11: {
                Object v = object;
                SportHeimspielStartingLineupViewModel.handleEvent(function1, v);
                return;
            }
            case 10: {
                Object v = object;
                SportHeimspielStartingLineupView.relayBinding(function1, v);
                return;
            }
            case 9: {
                SportHeimspielStartingLineupView.relayCallback(function1, object);
                return;
            }
            case 8: {
                Object v = object;
                SportHeimspielStartingLineupView.relayEvent(function1, v);
                return;
            }
            // Branches 6 and 7 reach RalraFenLoadMoreView, 3 to 5 reach
            // SportLiveEventLargeTennisView, and 1 and 2 reach
            // GalviLinGlobalContextKeywordsObserver.
            case 7: {
                RalraFenLoadMoreView.forwardErrorConsumer(function1, object);
                return;
            }
            case 6: {
                RalraFenLoadMoreView.forwardProgressSubscriber(function1, object);
                return;
            }
            case 5: {
                SportLiveEventLargeTennisView.invokeConsumer(function1, object);
                return;
            }
            case 4: {
                SportLiveEventLargeTennisView.invokeAction(function1, object);
                return;
            }
            case 3: {
                Object v = object;
                SportLiveEventLargeTennisView.invokeListener(function1, v);
                return;
            }
            case 2: {
                GalviLinGlobalContextKeywordsObserver.forwardToConsumer(function1, object);
                return;
            }
            case 1: {
                GalviLinGlobalContextKeywordsObserver.applyConsumer(function1, object);
                return;
            }
            case 0: 
        }
        SpotifyController.acceptEvent(function1, object);
    }

    @Override
    public final Object apply(Object object) {
        int n = this.branch;
        Function1 function1 = this.function;
        // Only branch 18 reaches mapWidgetList, and every other value maps through mapItemClick.
        // For example, an instance built with 18 maps through mapWidgetList but accepts through
        // the default onCarouselEvent, since accept has no case 18.
        switch (n) {
            default: {
                return CarouselController.mapItemClick(function1, object);
            }
            case 18: 
        }
        return CarouselController.mapWidgetList(function1, object);
    }

    @Override
    public final boolean test(Object object) {
        // The branch is not read here, so every instance filters with filterVisible whatever
        // number it was built with.
        boolean visible = CarouselController.filterVisible(this.function, object);
        return visible;
    }
}
