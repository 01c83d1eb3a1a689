/*
 * Implements four RxJava callback roles, Predicate, one- and two-argument Function and Consumer,
 * over static handlers from the teaser controllers, a soccer live view, the expandable-text
 * controller, a media data source, a view model and a tracker. Each method checks kind, casts the
 * stored kotlin.Function to the concrete type that handler takes and passes it on with the
 * incoming values. The function handed to the constructor must be of the class the chosen kind
 * casts to, or the call throws ClassCastException when the first value arrives.
 */
package app.teaser.callbacks;

import ch.blick.news.seldato.data.media.datasource.MediaRemoteDataSource;
import ch.blick.news.news.blu.controller.expandableText.ExpandableTextController;
import ch.blick.news.news.blu.controller.teaser.toi.commercial.TeaserToiCommercialController;
import ch.blick.news.news.blu.controller.teaser.toi.middle.TeaserToiMiddleController;
import ch.blick.news.sport.ui.liveEvent.xSmall.soccer.SportLiveEventXSmallSoccerView;
import ch.blick.news.tracking.prolitteris.ProlitterisTracker;
import ch.blick.news.widgets.widgets.elrevan.ui.ElreVanViewModel;

import app.clicks.ClickLambda;
import app.dispatch9.DispatchingFunction;
import app.lanrorix.KoinSwitchFunction2;
import app.teaser.TeaserToiMapper;
import app.tracking.ProlitterisApplyFunction;
import app.widgets.EventCallbackDispatcher;
import media.MediaSourceInvoker;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class TeaserCallbackDispatcher implements Predicate,
        Function, BiFunction, Consumer {
    // Selects which handler the call is forwarded to.
    public final int kind;
    /**
     * Held as the general kotlin.Function type because different kinds need it as an
     * EventCallbackDispatcher, TeaserToiMapper, DispatchingFunction, ClickLambda,
     * KoinSwitchFunction2, MediaSourceInvoker or ProlitterisApplyFunction.
     */
    public final kotlin.Function function;

    public TeaserCallbackDispatcher(final kotlin.Function function, final int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public boolean test(final Object o) {
        // Kinds 21 and 22 and the fallback cast to EventCallbackDispatcher, while 6 and 0 cast to
        // TeaserToiMapper. Any kind other than 21, 6, 22 and 0 reaches matchesPredicate on the
        // middle controller, so kinds used by the other methods also test there.
        if(kind == 21) {
            return TeaserToiMiddleController.testModelFilter(
                    (EventCallbackDispatcher)  function,
                    o);
        } else if(kind == 6) {
            return TeaserToiCommercialController.matchesPredicate(
                    (TeaserToiMapper) function,
                    o);
        } else if(kind == 22) {
            return TeaserToiMiddleController.testFilter(
                    (EventCallbackDispatcher) function,
                    o);
        } else if(kind == 0){
            return TeaserToiCommercialController.testBooleanMapper(
                    (TeaserToiMapper)  function,
                    o);
        } else
            return TeaserToiMiddleController.matchesPredicate(
                    (EventCallbackDispatcher)  function,
                    o);
    }

    @Override
    public void accept(final Object o) {
        // Kinds 5, 24 and 10 and the default need a DispatchingFunction, 8 a TeaserToiMapper and 7
        // a ClickLambda; every kind outside 5, 8, 24, 10 and 7 is forwarded to dispatchConsumer.
        switch (kind) {
            case 5:
                TeaserToiCommercialController.dispatchGroup(
                        (DispatchingFunction) function,
                        o);
                break;
            case 8:
                TeaserToiCommercialController.invokeStopAction(
                        (TeaserToiMapper)  function,
                        o);
                break;
            case 24:
                TeaserToiMiddleController.forwardAction(
                        (DispatchingFunction) function,
                        o);
                break;
            case 10:
                SportLiveEventXSmallSoccerView.acceptConsumer(
                        (DispatchingFunction) function,
                        o);
                break;
            case 7:
                TeaserToiCommercialController.dispatchBuffered(
                        (ClickLambda) function,
                        o);
                break;
            default:
                TeaserToiMiddleController.dispatchConsumer(
                        (DispatchingFunction) function,
                        o);
                break;
        }
    }

    @Override
    public Object apply(final Object p1) {
        // Checked in order, with no two branches sharing a kind. Kinds 17 to 20, 23, 26, 28, 16,
        // 12 and 13 expect an EventCallbackDispatcher, 1, 4 and 9 a TeaserToiMapper, 14 and 15 a
        // MediaSourceInvoker and 11 a ProlitterisApplyFunction. Anything unlisted, for example 21
        // or 0, goes to mapToItem with an EventCallbackDispatcher cast, so kind 0 with a
        // TeaserToiMapper function throws ClassCastException here.
        if(kind == 17)
            return TeaserToiMiddleController.filterList(
                    (EventCallbackDispatcher)function,
                    p1);
        else if(kind == 18)
            return TeaserToiMiddleController.mapToStringValue(
                    (EventCallbackDispatcher)function,
                    p1);
        else if(kind == 19)
            return TeaserToiMiddleController.mapToTitle(
                    (EventCallbackDispatcher)function,
                    p1);
        else if(kind == 20)
            return TeaserToiMiddleController.mapToModel(
                    (EventCallbackDispatcher)function,
                    p1);
        else if(kind == 23)
            return TeaserToiMiddleController.mapToModelValue(
                    (EventCallbackDispatcher)function,
                    p1);
        else if(kind == 26)
            return TeaserToiMiddleController.mapToIdValue(
                    (EventCallbackDispatcher)function,
                    p1);
        else if(kind == 28)
            return TeaserToiMiddleController.mapToRecommendedValue(
                    (EventCallbackDispatcher)function,
                    p1);
        else if(kind == 16)
            return ExpandableTextController.mapToLink(
                    (EventCallbackDispatcher)function,
                    p1);
        else if(kind == 1)
            return TeaserToiCommercialController.mapToViewModel(
                    (TeaserToiMapper)function,
                    p1);
        else if(kind == 4)
            return TeaserToiCommercialController.mapToModel(
                    (TeaserToiMapper)function,
                    p1);
        else if(kind == 9)
            return TeaserToiCommercialController.mapToIdString(
                    (TeaserToiMapper) function,
                    p1);
        else if(kind == 12)
            return ElreVanViewModel.applyForInteger(
                    (EventCallbackDispatcher)function,
                    p1);
        else if(kind == 13)
            return ElreVanViewModel.applyToInteger(
                    (EventCallbackDispatcher)function,
                    p1);
        else if(kind == 14)
            return MediaRemoteDataSource.toPublisher(
                    (MediaSourceInvoker)function,
                    p1);
        else if(kind == 15)
            return MediaRemoteDataSource.toModel(
                    (MediaSourceInvoker)function,
                    p1);
        else if(kind == 11)
            return ProlitterisTracker.applyFunction(
                (ProlitterisApplyFunction) function,
                    p1);
        else
            return TeaserToiMiddleController.mapToItem(
                    (EventCallbackDispatcher)function,
                    p1);
    }

    @Override
    public Object apply(final Object p1, final Object p2) {
        // Both branches cast to KoinSwitchFunction2 and pass both inputs in order; kind 2 goes to
        // combineLists and every other kind to mergeVisibleSets.
        if(kind == 2)
            return TeaserToiCommercialController.combineLists(
                    (KoinSwitchFunction2)function,
                    p1,
                    p2);
        else
            return TeaserToiCommercialController.mergeVisibleSets(
                    (KoinSwitchFunction2)function,
                    p1,
                    p2);
    }
}
