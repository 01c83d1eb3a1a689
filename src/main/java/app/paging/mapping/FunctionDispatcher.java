/*
 * Adapts one Kotlin Function1 into an RxJava Function, Consumer or Predicate. The integer kind,
 * fixed at construction, chooses which static helper receives the wrapped function together with
 * the incoming value. The dispatcher holds no logic of its own beyond that routing. accept and
 * apply each pick a helper by kind, while test ignores kind entirely. Both fields are final, so an
 * instance always routes to the same helpers.
 */
package app.paging.mapping;

import ch.blick.news.seldato.blu.usecase.FetchCaptionsCueModelsUseCaseImpl;
import ch.blick.news.seldato.blu.usecase.FetchMetadataCueModelsUseCaseImpl;
import ch.blick.news.news.blu.controller.dataWrapper.DataWrapperController;
import ch.blick.news.news.blu.controller.teaser.toi.TeaserToiController;
import ch.blick.news.news.data.page.SectionPagingSource;
import ch.blick.news.sport.ui.liveEvent.small.soccer.SportLiveEventSmallSoccerView;
import ch.blick.news.tracking.kropka.KropkaInitializer;
import ch.blick.news.tracking.kropka.KropkaTracker;
import ch.blick.news.widgets.widgets.expandabletext.ui.ExpandableTextView;
import ch.blick.news.widgets.widgets.sport.recentMatchesOutcomes.match.ui.SportRecentBelreTroMatchView;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionDispatcher implements Function, Consumer, Predicate {
    /**
     * Read by accept and apply to pick a helper; test never looks at it.
     */
    public final int kind;
    /**
     * Passed unchanged as the first argument of every helper call.
     */
    public final Function1 function;

    /**
     * Function first, then kind; neither is checked, so a null function or an unlisted kind only
     * shows up when a callback runs.
     */
    public FunctionDispatcher(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public void accept(Object obj) {
        // Kinds 0, 6 and 14 to 19 have no case here and, like any other unlisted value, reach the
        // default branch.
        switch (this.kind) {
            case 1:
                SectionPagingSource.invokeSubscriber(this.function, obj);
                return;
            // Kinds 2 to 4 all go to SportLiveEventSmallSoccerView and differ only in the helper
            // called.
            case 2:
                SportLiveEventSmallSoccerView.applyConsumer(this.function, obj);
                return;
            case 3:
                SportLiveEventSmallSoccerView.applyFunction(this.function, obj);
                return;
            case 4:
                SportLiveEventSmallSoccerView.applyHandler(this.function, obj);
                return;
            case 5:
                KropkaInitializer.acceptValue(this.function, obj);
                return;
            case 7:
                KropkaTracker.applyWith(this.function, obj);
                return;
            case 8:
                ExpandableTextView.forwardLayoutCallback(this.function, obj);
                return;
            case 9:
                ExpandableTextView.forwardLogCallback(this.function, obj);
                return;
            case 10:
                ExpandableTextView.forwardErrorCallback(this.function, obj);
                return;
            case 11:
                ExpandableTextView.forwardActionCallback(this.function, obj);
                return;
            case 12:
                SportRecentBelreTroMatchView.invokeLayoutCallback(this.function, obj);
                return;
            case 13:
                SportRecentBelreTroMatchView.invokeErrorCallback(this.function, obj);
                return;
            // Kinds 20 to 25 map in order onto six DataWrapperController helpers; 26, 27 and the
            // default go to TeaserToiController.
            case 20:
                DataWrapperController.invokeOnItem(this.function, obj);
                return;
            case 21:
                DataWrapperController.invokeOnState(this.function, obj);
                return;
            case 22:
                DataWrapperController.invokeOnResult(this.function, obj);
                return;
            case 23:
                DataWrapperController.invokeOnValue(this.function, obj);
                return;
            case 24:
                DataWrapperController.invokeOnEvent(this.function, obj);
                return;
            case 25:
                DataWrapperController.invokeOnUpdate(this.function, obj);
                return;
            case 26:
                TeaserToiController.handleTeaserAccept(this.function, obj);
                return;
            case 27:
                TeaserToiController.handleTeaserStop(this.function, obj);
                return;
            // Catches every kind not listed above, so a kind that has a case only in apply, such
            // as 0, lands here if the instance is used as a Consumer.
            default:
                TeaserToiController.handleTeaserUpdate(this.function, obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // The explicit cases here, 0, 6 and 14 to 18, are exactly values that have no case in
        // accept.
        switch (this.kind) {
            case 0:
                return SectionPagingSource.invokeMapToPage(this.function, obj);
            case 6:
                return KropkaInitializer.toCompletable(this.function, obj);
            // Kinds 14 to 16 and 17 to 19 form parallel triples, caption and metadata variants of
            // the mappings to string, single source and list.
            case 14:
                return FetchCaptionsCueModelsUseCaseImpl.applyToString(this.function, obj);
            case 15:
                return FetchCaptionsCueModelsUseCaseImpl.applyToSingleSource(this.function, obj);
            case 16:
                return FetchCaptionsCueModelsUseCaseImpl.applyToList(this.function, obj);
            case 17:
                return FetchMetadataCueModelsUseCaseImpl.applyToString(this.function, obj);
            case 18:
                return FetchMetadataCueModelsUseCaseImpl.applyToSingleSource(this.function, obj);
            // Serves kind 19 and every unlisted kind.
            default:
                return FetchMetadataCueModelsUseCaseImpl.applyToList(this.function, obj);
        }
    }

    @Override
    public boolean test(Object obj) {
        // Kind is not consulted, so every instance tests through the same helper.
        return TeaserToiController.testTeaser(this.function, obj);
    }
}
