/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer, Predicate or Function, and passes
 * each call together with that function to a static helper chosen by the integer fixed at
 * construction. The Consumer path reaches the most helpers, spread over the news container view
 * model, the lineups view and view model, article recommendations, related matches and the
 * push-enabled property synchronizer. The Function path reaches recommendations or gift link
 * sharing, and the Predicate path always goes to one view model filter. Which helper runs
 * therefore depends on both the integer and the interface the caller invokes.
 */
package newscontainer;

import ch.blick.news.news.blu.controller.articleRecommendations.ArticleRecommendationsController;
import ch.blick.news.news.blu.controller.sport.relatedMatches.SportRelatedMatchesController;
import ch.blick.news.news.container.ui.NewsContainerViewModel;
import ch.blick.news.news.container.ui.tracking.PushEnabledUserPropertySynchronizer;
import ch.blick.news.news.subscription.pelneto.data.datasource.remote.GiftLinkSharingRemoteDataSource;
import ch.blick.news.widgets.widgets.sport.heimspiel.lineups.ui.SportHeimspielLineupsView;
import ch.blick.news.widgets.widgets.sport.heimspiel.lineups.ui.SportHeimspielLineupsViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

// Adapts a Function1 to the Rx callback types; arity selects the handler that receives the call.
public final class ViewModelCallbackAdapter implements Consumer, Predicate, Function {
    /**
     * Read only as a route key; the same value means different helpers in apply and accept, and
     * test ignores it.
     */
    public final int arity;
    public final Function1 f;

    /**
     * Stores both values unchanged; nothing checks that the id has a case in the method that is
     * later called.
     */
    public ViewModelCallbackAdapter(Function1 function, int id) {
        arity = id;
        f = function;
    }

    /**
     * 17 maps recommendations, 28 maps a share result, and every other value, including ids meant
     * for accept, maps share links.
     */
    @Override
    public Object apply(Object value) {
        switch (arity) {
            case 17: {
                return ArticleRecommendationsController.applyRecommendations(f, value);
            }
            case 28: {
                return GiftLinkSharingRemoteDataSource.mapShareResult(f, value);
            }
            default: {
                return GiftLinkSharingRemoteDataSource.mapShareLinks(f, value);
            }
        }
    }

    @Override
    public void accept(Object value) {
        // Ids 0 to 4 and 6 to 10 forward to view model handlers, 11 to 16 to lineups handlers, 18
        // to recommendations, 19 to 25 to related matches, and 26 to the push-enabled state.
        switch (arity) {
            case 0: {
                NewsContainerViewModel.forwardAcceptRemovePlayerEvent(f, value);
                return;
            }
            case 1: {
                NewsContainerViewModel.forwardAcceptState(f, value);
                return;
            }
            case 2: {
                NewsContainerViewModel.forwardAcceptShowContent(f, value);
                return;
            }
            case 3: {
                NewsContainerViewModel.forwardAcceptAdsLink(f, value);
                return;
            }
            case 4: {
                NewsContainerViewModel.forwardAcceptShowError(f, value);
                return;
            }
            case 6: {
                NewsContainerViewModel.forwardAcceptAddPlayer(f, value);
                return;
            }
            case 7: {
                NewsContainerViewModel.forwardAcceptAdsDeepLink(f, value);
                return;
            }
            case 8: {
                NewsContainerViewModel.forwardAcceptRemoveView(f, value);
                return;
            }
            case 9: {
                NewsContainerViewModel.forwardAcceptSetPipActions(f, value);
                return;
            }
            case 10: {
                NewsContainerViewModel.forwardAcceptTrackingEvent(f, value);
                return;
            }
            case 11: {
                SportHeimspielLineupsView.invokeWebAction(f, value);
                return;
            }
            case 12: {
                SportHeimspielLineupsView.invokeLoadAction(f, value);
                return;
            }
            case 13: {
                SportHeimspielLineupsView.invokeVoidAction(f, value);
                return;
            }
            case 14: {
                SportHeimspielLineupsViewModel.acceptItem(f, value);
                return;
            }
            case 15: {
                SportHeimspielLineupsViewModel.acceptEvent(f, value);
                return;
            }
            case 16: {
                SportHeimspielLineupsViewModel.consumeSignal(f, value);
                return;
            }
            case 18: {
                ArticleRecommendationsController.consumeRecommendations(f, value);
                return;
            }
            case 19: {
                SportRelatedMatchesController.acceptDisposable(f, value);
                return;
            }
            case 20: {
                SportRelatedMatchesController.acceptError(f, value);
                return;
            }
            case 21: {
                SportRelatedMatchesController.acceptClick(f, value);
                return;
            }
            case 22: {
                SportRelatedMatchesController.acceptEvent(f, value);
                return;
            }
            case 23: {
                SportRelatedMatchesController.acceptMatches(f, value);
                return;
            }
            case 24: {
                SportRelatedMatchesController.acceptItemClick(f, value);
                return;
            }
            case 25: {
                SportRelatedMatchesController.acceptCta(f, value);
                return;
            }
            case 26: {
                PushEnabledUserPropertySynchronizer.acceptPushEnabledState(f, value);
                return;
            }
            // No case exists for 5 or 17, so those ids, like 27 and higher, end up in the sync
            // result handler.
            default: {
                PushEnabledUserPropertySynchronizer.acceptSyncResult(f, value);
                return;
            }
        }
    }

    /**
     * Ignores arity: whatever id the instance was built with, filtering goes through the view
     * model's forwardFilter.
     */
    @Override
    public boolean test(Object value) {
        return NewsContainerViewModel.forwardFilter(f, value);
    }
}
