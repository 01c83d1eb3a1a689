/*
 * Lets one small object act as an RxJava predicate, consumer, one- or two-argument function, or
 * swipe-to-refresh listener, forwarding each call with the captured owner to a static helper of a
 * controller, view model, fragment or paging source. The interface method that is called picks the
 * switch and kind picks the branch inside it, so a kind only makes sense for the interface it was
 * created for. The owner's required type follows from the chosen branch and is not checked before
 * the cast.
 */
package app.ui.handlers;

import app.dispatch3.DispatchFunction1Multi;

import app.delegates.ModelFunction;

import app.home.dispatch.HomeFragmentFunction1;
import app.home.dispatch.HomeViewModelFunction;
import app.home.dispatch.RouteFunction;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.lambdas.module.SingleArgDispatcher;
import app.dispatch2.DispatchFunction1;
import app.initialization.InitializationDispatch;
import app.view.callbacks.PageMappingFunction;
import app.view.callbacks.BoundEventHandler;

import ch.blick.news.news.blu.controller.fentenoContainer.FentenoContainerController;
import ch.blick.news.news.blu.controller.recipe.source.RecipeSourceController;
import ch.blick.news.news.home.data.HomePagingSource;
import ch.blick.news.news.home.ui.HomeFragment;
import ch.blick.news.news.home.ui.HomeViewModel;
import ch.blick.news.recommendations.domain.usecase.GetRecommendationsUseCaseImpl;
import ch.blick.news.subscription.ui.fenteno.ui.FentenoViewModel;
import ch.blick.news.widgets.widgets.teaser.toi.ui.TeaserToiViewModel;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class SwitchFunctionAdapter implements Predicate, Consumer, Function, BiFunction, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The switches use separate numbers: apply handles 2, 3, 6, 9, 12, 14, 15, 19 and 22, accept
     * handles 1, 4, 7, 13, 16 to 18, 20, 21, 23 and 25 to 27, and test handles 0, 5 and 8; a value
     * outside a switch's cases goes to its default.
     */
    public final int kind;
    /**
     * The type varies by branch, from SingleArgDispatcher and FentenoEventListener to
     * HomeFragment.
     */
    public final Object owner;

    @Override
    public Object apply(Object obj) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 2:
                return FentenoContainerController.mapToNoSubscriptionToRestore((SingleArgDispatcher) owner, obj);
            case 3:
                return FentenoContainerController.mapToString((SingleArgDispatcher) owner, obj);
            case 6:
                return FentenoContainerController.mapToSubscriptionAlreadyPurchased((SingleArgDispatcher) owner, obj);
            case 9:
                return FentenoContainerController.mapToPresentationEvent((SingleArgDispatcher) owner, obj);
            case 12:
                return FentenoContainerController.mapToInvalidStoreVersion((SingleArgDispatcher) owner, obj);
            case 14:
                return HomePagingSource.invokeCurrentAndOriginal((PageMappingFunction) owner, obj);
            case 15:
                return HomePagingSource.invokeLoadResult((PageMappingFunction) owner, obj);
            case 19:
                return TeaserToiViewModel.mapToBooleanFn((SingleArgDispatcher) owner, obj);
            case 22:
                return RecipeSourceController.mapToLink((SingleArgDispatcher) owner, obj);
            // Any unlisted kind treats owner as a RouteFunction.
            default:
                return HomeViewModel.applyRoute((RouteFunction) owner, obj);
        }
    }

    /**
     * Takes the owner first and the kind second.
     */
    public SwitchFunctionAdapter(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        return FentenoContainerController.invokeBiFunction((InitializationDispatch) this.owner, obj, obj2);
    }

    @Override
    public void accept(Object obj) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 1:
                FentenoContainerController.forwardToDispatcher((SingleArgDispatcher) owner, obj);
                return;
            case 4:
                FentenoContainerController.forwardToHandler((FentenoEventListener) owner, obj);
                return;
            case 7:
                FentenoContainerController.forwardToListener((FentenoEventListener) owner, obj);
                return;
            case 13:
                FentenoContainerController.dispatchToConsumer((FentenoEventListener) owner, obj);
                return;
            case 16:
                HomePagingSource.runConsumer((BoundEventHandler) owner, obj);
                return;
            case 17:
                GetRecommendationsUseCaseImpl.acceptRecommendations((DispatchFunction1) owner, obj);
                return;
            case 18:
                FentenoViewModel.runLoginCallback((DispatchFunction1Multi) owner, obj);
                return;
            case 20:
                TeaserToiViewModel.applyConsumerEight((ModelFunction) owner, obj);
                return;
            case 21:
                TeaserToiViewModel.applyConsumerSeven((ModelFunction) owner, obj);
                return;
            case 23:
                HomeFragment.dispatchCallbackFifteen((HomeFragmentFunction1) owner, obj);
                return;
            // Written among the cases, but Java still uses it only for kinds not listed, and it
            // treats owner as a HomeViewModelFunction.
            default:
                HomeViewModel.dispatchToViewModel((HomeViewModelFunction) owner, obj);
                return;
            case 25:
                HomeFragment.dispatchCallbackNineteen((HomeFragmentFunction1) owner, obj);
                return;
            case 26:
                HomeFragment.dispatchCallbackSeven((DispatchFunction1) owner, obj);
                return;
            case 27:
                HomeFragment.dispatchCallbackSixteen((HomeFragmentFunction1) owner, obj);
                return;
        }
    }

    @Override
    public void onRefresh() {
        HomeFragment.refreshFeed((HomeFragment) this.owner);
    }

    @Override
    public boolean test(Object obj) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                return FentenoContainerController.matchesPredicate((SingleArgDispatcher) owner, obj);
            case 5:
                return FentenoContainerController.matchesInvalidPredicate((SingleArgDispatcher) owner, obj);
            case 8:
                return FentenoContainerController.isAcceptedEvent((SingleArgDispatcher) owner, obj);
            default:
                return FentenoContainerController.isHandledEvent((SingleArgDispatcher) owner, obj);
        }
    }
}
