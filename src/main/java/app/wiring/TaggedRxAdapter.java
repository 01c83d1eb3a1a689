/*
 * Routes one wrapped Kotlin function to a static helper chosen by both the interface method RxJava
 * calls and the tag. Each of the three methods reads its own switch and passes the wrapped
 * function plus the emitted item. The tag ranges are split between them: accept handles 0 to 4 and
 * 27, apply handles 5, 8 to 13, 15 to 21 and 23, and test handles 6, 7, 14, 22, 25 and 26.
 * Depending on the branch, the wrapped function must be a TaggedFunction1,
 * RalraFenLoadMoreInvoker, LineupEventHandler, TeaserListItemAction or TeaserListItemFunction.
 */
package app.wiring;

import app.ralrafen.loadmore.RalraFenLoadMoreInvoker;
import app.lineup.LineupEventHandler;
import app.teaser.actions.TeaserListItemAction;
import app.teaser.lambdas.TeaserListItemFunction;

import ch.blick.news.news.blu.controller.carousel.CarouselController;
import ch.blick.news.news.blu.controller.teaser.listItem.TeaserListItemController;
import ch.blick.news.sport.ui.liveEvent.large.tennis.SportLiveEventLargeTennisView;
import ch.blick.news.widgets.widgets.ralrafen.loadmore.ui.RalraFenLoadMoreView;
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglineup.ui.SportHeimspielStartingLineupView;
import ch.blick.news.widgets.widgets.sport.heimspiel.startinglineup.ui.SportHeimspielStartingLineupViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

// Adapts a Function1 to RxJava's Consumer, Function and Predicate.
// The tag selects the static method that receives the wrapped
// function and the argument.
public final class TaggedRxAdapter implements Consumer, Function, Predicate {
    public final int tag;
    /**
     * Declared as Function1, but every branch casts it to a concrete class, so the wrapped object
     * must match the type its tag's branch expects.
     */
    public final Function1 target;

    public TaggedRxAdapter(Function1 target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public void accept(Object arg) {
        // Each switch has its own default, so a tag meant for apply or test, as well as tag 24 and
        // anything above 27, lands in runControllerAction with target cast to TaggedFunction1
        // instead of being rejected.
        switch (tag) {
            case 0: { SportLiveEventLargeTennisView.invokeHandler((TaggedFunction1) target, arg); return; }
            // Tags 1 and 2 both take a RalraFenLoadMoreInvoker and pass the emission on as Object,
            // so this class performs no Boolean cast.
            case 1: { RalraFenLoadMoreView.forwardButtonSubscriber((RalraFenLoadMoreInvoker) target, arg); return; }
            case 2: { RalraFenLoadMoreView.forwardSubscriber((RalraFenLoadMoreInvoker) target, arg); return; }
            case 3: { SportHeimspielStartingLineupView.relayAction((TaggedFunction1) target, arg); return; }
            case 4: { SportHeimspielStartingLineupViewModel.dispatchAction((LineupEventHandler) target, arg); return; }
            case 27: { TeaserListItemController.runSubscriber((TeaserListItemAction) target, arg); return; }
            default: { TeaserListItemController.runControllerAction((TaggedFunction1) target, arg); return; }
        }
    }

    @Override
    public Object apply(Object arg) {
        // Unlisted tags, including 24 and those meant for accept or test, reach
        // mapToModelViaFunction, which needs a TeaserListItemFunction target. The returned object
        // becomes the downstream item.
        switch (tag) {
            case 5: { return SportHeimspielStartingLineupViewModel.mapRedirectEvent((LineupEventHandler) target, arg); }
            case 8: { return CarouselController.mapItem((TeaserListItemFunction) target, arg); }
            case 9: { return CarouselController.mapEvent((TeaserListItemFunction) target, arg); }
            case 10: { return CarouselController.mapState((TeaserListItemFunction) target, arg); }
            case 11: { return CarouselController.mapModel((TeaserListItemFunction) target, arg); }
            case 12: { return CarouselController.mapResult((TeaserListItemFunction) target, arg); }
            case 13: { return CarouselController.mapPage((TeaserListItemFunction) target, arg); }
            case 15: { return CarouselController.mapLink((TeaserListItemFunction) target, arg); }
            case 16: { return TeaserListItemController.mapToId((TeaserListItemFunction) target, arg); }
            case 17: { return TeaserListItemController.mapToRecommendedEvent((TeaserListItemFunction) target, arg); }
            case 18: { return TeaserListItemController.applyListMapper((TeaserListItemFunction) target, arg); }
            case 19: { return TeaserListItemController.applyFilterList((TeaserListItemFunction) target, arg); }
            case 20: { return TeaserListItemController.mapToTeaserId((TeaserListItemFunction) target, arg); }
            case 21: { return TeaserListItemController.applyModelMapping((TeaserListItemFunction) target, arg); }
            case 23: { return TeaserListItemController.mapToStringNext((TeaserListItemFunction) target, arg); }
            default: { return TeaserListItemController.mapToModelViaFunction((TeaserListItemFunction) target, arg); }
        }
    }

    @Override
    public boolean test(Object arg) {
        // Returns the helper's boolean unchanged, and when this predicate drives a filter, true
        // keeps the item. Unlisted tags fall to testFilterModel.
        switch (tag) {
            case 6: { return CarouselController.filterItem((TeaserListItemFunction) target, arg); }
            // This is the only test branch whose target must be a TaggedFunction1 rather than a
            // TeaserListItemFunction.
            case 7: { return CarouselController.filterClick((TaggedFunction1) target, arg); }
            case 14: { return CarouselController.filterEvent((TeaserListItemFunction) target, arg); }
            case 22: { return TeaserListItemController.testFilter((TeaserListItemFunction) target, arg); }
            case 25: { return TeaserListItemController.testModelPresence((TeaserListItemFunction) target, arg); }
            case 26: { return TeaserListItemController.testSportFilter((TeaserListItemFunction) target, arg); }
            default: { return TeaserListItemController.testFilterModel((TeaserListItemFunction) target, arg); }
        }
    }
}
