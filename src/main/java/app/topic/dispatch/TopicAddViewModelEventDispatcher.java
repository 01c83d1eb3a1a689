/*
 * Serves as RxJava Consumer, Function, Predicate, BiFunction and Function3 at once for
 * TopicAddViewModel streams. It captures one kotlin.Function target and an int kind. Each
 * interface method casts the target to the type its helpers take and forwards target and arguments
 * to a static TopicAddViewModel helper. The case values in apply, accept and test do not overlap,
 * so a given kind has its own case in at most one of those methods.
 */
package app.topic.dispatch;

import competitor.CompetitorDataHolder;

import app.initialization.InitializationDispatch;

import ch.blick.news.topic.ui.add.TopicAddViewModel;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;

// Adapts a captured Kotlin function to the RxJava interfaces; each call forwards to the
// TopicAddViewModel helper selected by kind.
public final class TopicAddViewModelEventDispatcher implements
        Consumer, Function, Predicate, BiFunction, Function3 {
    public final int kind;
    /**
     * Its expected class depends on the method called: InitializationDispatch for the two-argument
     * apply, MultiTargetFunction3 for the three-argument apply and CompetitorDataHolder for the
     * one-argument apply. Accept and test also have their own expected target types.
     */
    public final kotlin.Function target;

    public TopicAddViewModelEventDispatcher(kotlin.Function target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object o) {
        // The cast runs before the switch, so a target of another type throws ClassCastException
        // before kind is looked at. Kinds other than 4, 12, 19, 22 and 26 all fall through to
        // mapUiEvent.
        CompetitorDataHolder h = (CompetitorDataHolder) target;
        switch (kind) {
            case 4: return TopicAddViewModel.mapSearchResults(h, o);
            case 12: return TopicAddViewModel.mapRelatedTopics(h, o);
            case 19: return TopicAddViewModel.mapFollowedTopics(h, o);
            case 22: return TopicAddViewModel.mapInitialItems(h, o);
            case 26: return TopicAddViewModel.mapEntityItems(h, o);
            default: return TopicAddViewModel.mapUiEvent(h, o);
        }
    }

    /**
     * Ignores kind; every two-argument combination goes through combineItemsAndQuery.
     */
    @Override
    public Object apply(Object p1, Object p2) {
        return TopicAddViewModel.combineItemsAndQuery((InitializationDispatch) target, p1, p2);
    }

    /**
     * Also ignores kind, and it needs a MultiTargetFunction3 target, so this path wraps another
     * three-argument callback.
     */
    @Override
    public Object apply(Object p1, Object p2, Object p3) {
        return TopicAddViewModel.combineItemsQueryAndEntity((MultiTargetFunction3) target, p1, p2, p3);
    }

    @Override
    public void accept(Object o) {
        // The cast comes before the switch here as well. Any kind without a case, for example 4 or
        // 25, goes to consumeOnboardingMoreInfo.
        TopicAddViewModelFunction1 c = (TopicAddViewModelFunction1) target;
        switch (kind) {
            case 0: TopicAddViewModel.consumeSubscription(c, o); return;
            case 1: TopicAddViewModel.consumeLoginHintClick(c, o); return;
            case 2: TopicAddViewModel.consumeReloadClick(c, o); return;
            case 3: TopicAddViewModel.consumeReloadTracking(c, o); return;
            case 5: TopicAddViewModel.consumeNavigationClick(c, o); return;
            case 6: TopicAddViewModel.consumeSearchQueryChange(c, o); return;
            case 7: TopicAddViewModel.consumeEntityClick(c, o); return;
            case 9: TopicAddViewModel.consumeEntityClickTracking(c, o); return;
            case 11: TopicAddViewModel.consumeSearchQuery(c, o); return;
            case 13: TopicAddViewModel.consumeFollowClick(c, o); return;
            case 14: TopicAddViewModel.consumeUnfollowClick(c, o); return;
            case 16: TopicAddViewModel.consumeSearchResults(c, o); return;
            case 21: TopicAddViewModel.consumeRelatedQuery(c, o); return;
            case 23: TopicAddViewModel.consumeQueryTracking(c, o); return;
            case 24: TopicAddViewModel.consumeOnboardingClose(c, o); return;
            default: TopicAddViewModel.consumeOnboardingMoreInfo(c, o); return;
        }
    }

    @Override
    public boolean test(Object o) {
        // The target is cast inside each branch because two types are involved. Kinds 8, 10, 15
        // and 17 read a TopicAddViewModelFunction1, while kind 18 and every unlisted kind read a
        // CompetitorDataHolder.
        switch (kind) {
            case 8: return TopicAddViewModel.filterLoadedEntities((TopicAddViewModelFunction1) target, o);
            case 10: return TopicAddViewModel.filterFollowClick((TopicAddViewModelFunction1) target, o);
            case 15: return TopicAddViewModel.filterUnfollowClick((TopicAddViewModelFunction1) target, o);
            case 17: return TopicAddViewModel.filterUiEvent((TopicAddViewModelFunction1) target, o);
            case 18: return TopicAddViewModel.filterRelatedTopics((CompetitorDataHolder) target, o);
            default: return TopicAddViewModel.filterSearchResults((CompetitorDataHolder) target, o);
        }
    }
}
