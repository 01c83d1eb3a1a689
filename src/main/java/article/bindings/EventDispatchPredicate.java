/*
 * Adapts a Kotlin Function1 to RxJava's Predicate, Consumer and Function, so ArticleViewModel,
 * SectionTrackingEventDispatcher and SportHeimspielStartingListController can filter, consume and
 * map items with one class. The id chooses the helper in test and in accept. No listed id appears
 * in both switches, so each id belongs to one role. Before calling a helper, each branch casts the
 * stored function to the concrete type that helper takes, so the function given at construction
 * must match the branch its id selects.
 */
package article.bindings;

import ch.blick.news.news.article.ui.ArticleViewModel;
import ch.blick.news.news.blu.controller.sport.heimspiel.startingList.SportHeimspielStartingListController;
import ch.blick.news.news.section.blu.dispatcher.SectionTrackingEventDispatcher;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

import app.functions2.EventRouter;
import section.callbacks.SectionTrackingEventHandler;

public final class EventDispatchPredicate implements Predicate, Consumer, Function {
    // Selects which callback this instance forwards to.
    public final int $classId;
    /**
     * Stored as a plain Function1 but cast in each branch to ArticleViewModelFunction,
     * EventMappingFunction, EventRouter or SectionTrackingEventHandler. An object of a different
     * class throws ClassCastException at the cast, before any helper runs.
     */
    public final Function1 function;

    public EventDispatchPredicate(Function1 function1, int i) {
        this.$classId = i;
        this.function = function1;
    }

    @Override
    public void accept(Object obj) {
        Function1 function1 = this.function;
        // The listed ids from 3 to 16 expect an ArticleViewModelFunction, and those from 18 to 26
        // expect a SectionTrackingEventHandler. Every unlisted id, including the test ids such as
        // 0 or 9, reaches the default branch and calls dispatchTooltip$lambda$22, so the instance
        // must then hold a SectionTrackingEventHandler.
        switch (this.$classId) {
            case 3:
                ArticleViewModel.dispatchGiftShared$lambda$38$lambda$37((ArticleViewModelFunction) function1, obj);
                return;
            case 4:
                ArticleViewModel.dispatchPaywallClick$lambda$43$lambda$42((ArticleViewModelFunction) function1, obj);
                return;
            case 7:
                ArticleViewModel.dispatchSwipeRefresh$lambda$44((ArticleViewModelFunction) function1, obj);
                return;
            case 8:
                ArticleViewModel.dispatchContentFetched$lambda$50$lambda$49((ArticleViewModelFunction) function1, obj);
                return;
            case 12:
                ArticleViewModel.dispatchAboShop$lambda$63((ArticleViewModelFunction) function1, obj);
                return;
            case 13:
                ArticleViewModel.dispatchRefreshEvent$lambda$96$lambda$95((ArticleViewModelFunction) function1, obj);
                return;
            case 14:
                ArticleViewModel.dispatchBooleanEvent$lambda$55$lambda$54((ArticleViewModelFunction) function1, obj);
                return;
            case 15:
                ArticleViewModel.dispatchAppClickEvent$lambda$53$lambda$52((ArticleViewModelFunction) function1, obj);
                return;
            case 16:
                ArticleViewModel.dispatchToolbarEvent$lambda$89$lambda$88((ArticleViewModelFunction) function1, obj);
                return;
            case 18:
                SectionTrackingEventDispatcher.dispatchPageFetched$lambda$2$lambda$1((SectionTrackingEventHandler) function1, obj);
                return;
            case 20:
                SectionTrackingEventDispatcher.dispatchView$lambda$12((SectionTrackingEventHandler) function1, obj);
                return;
            case 21:
                SectionTrackingEventDispatcher.dispatchVersion$lambda$9((SectionTrackingEventHandler) function1, obj);
                return;
            case 23:
                SectionTrackingEventDispatcher.dispatchNavigation$lambda$17((SectionTrackingEventHandler) function1, obj);
                return;
            case 24:
                SectionTrackingEventDispatcher.dispatchPageHandler$lambda$2((SectionTrackingEventHandler) function1, obj);
                return;
            case 26:
                SectionTrackingEventDispatcher.dispatchErrorHandler$lambda$7((SectionTrackingEventHandler) function1, obj);
                return;
            default:
                SectionTrackingEventDispatcher.dispatchTooltip$lambda$22((SectionTrackingEventHandler) function1, obj);
                return;
        }
    }

    /**
     * Ignores the id and always casts to EventMappingFunction, so any instance used as a Function
     * must have been built with an EventMappingFunction.
     */
    @Override
    public Object apply(Object obj) {
        return SportHeimspielStartingListController.mapToLink$lambda$16((EventMappingFunction) this.function, obj);
    }

    @Override
    public boolean test(Object obj) {
        // Set by exactly one branch below. Each break stops fall-through, so each id yields the
        // answer of a single helper.
        boolean result;
        Function1 function1 = this.function;
        // Ids 0, 1, 2, 5 and 6 expect an EventRouter; ids 9 to 11, 19, 22 and 27 expect an
        // EventMappingFunction; id 25 expects a SectionTrackingEventHandler. Any other id, such as
        // 28 or an accept id like 3, is tested through testPageFetched$lambda$0 and must hold a
        // SectionTrackingEventHandler.
        switch (this.$classId) {
            case 0:
                result = ArticleViewModel.isRouteAllowed$lambda$61((EventRouter) function1, obj);
                break;
            case 1:
                result = ArticleViewModel.isRouteVisible$lambda$60((EventRouter) function1, obj);
                break;
            case 2:
                result = ArticleViewModel.isRouteOpen$lambda$58((EventRouter) function1, obj);
                break;
            case 5:
                result = ArticleViewModel.isRouteEnabled$lambda$57((EventRouter) function1, obj);
                break;
            case 6:
                result = ArticleViewModel.isRouteReady$lambda$56((EventRouter) function1, obj);
                break;
            case 9:
                result = ArticleViewModel.isModelVisible$lambda$51((EventMappingFunction) function1, obj);
                break;
            case 10:
                result = ArticleViewModel.isModelAvailable$lambda$48((EventMappingFunction) function1, obj);
                break;
            case 11:
                result = ArticleViewModel.isModelEnabled$lambda$47((EventMappingFunction) function1, obj);
                break;
            case 19:
                result = SectionTrackingEventDispatcher.filterPage$lambda$3((EventMappingFunction) function1, obj);
                break;
            case 22:
                result = SectionTrackingEventDispatcher.filterTooltip$lambda$23((EventMappingFunction) function1, obj);
                break;
            case 25:
                result = SectionTrackingEventDispatcher.testToolbarClick$lambda$4((SectionTrackingEventHandler) function1, obj);
                break;
            case 27:
                result = SectionTrackingEventDispatcher.filterNavigation$lambda$18((EventMappingFunction) function1, obj);
                break;
            default:
                result = SectionTrackingEventDispatcher.testPageFetched$lambda$0((SectionTrackingEventHandler) function1, obj);
                break;
        }
        return result;
    }
}
