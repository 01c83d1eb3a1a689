/*
 * Wraps a Kotlin one-argument function so it can be passed as an RxJava Consumer, Function or
 * Predicate, and routes each call to a static helper that receives both the wrapped function and
 * the emitted value. The integer fixed at construction chooses the helper, and all three interface
 * methods read that same integer, so its meaning depends on which interface the caller uses the
 * instance as. Helpers come from the news container view model, the topic subscription data
 * source, the lineups view and view model, the A/B testing initializer, and the article
 * recommendations and related matches controllers.
 */
package newscontainer;

import ch.blick.news.abtesting.data.initialization.AbTestingDataInitializerImpl;
import ch.blick.news.news.blu.controller.articleRecommendations.ArticleRecommendationsController;
import ch.blick.news.news.blu.controller.sport.relatedMatches.SportRelatedMatchesController;
import ch.blick.news.news.container.ui.NewsContainerViewModel;
import ch.blick.news.topicData.subscription.source.TopicSubscriptionRemoteDataSource;
import ch.blick.news.widgets.widgets.sport.heimspiel.lineups.ui.SportHeimspielLineupsView;
import ch.blick.news.widgets.widgets.sport.heimspiel.lineups.ui.SportHeimspielLineupsViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

// Adapts a Function1 to the Rx callback types; arity selects the handler that receives the call.
public final class CallbackFunctionAdapter implements Consumer, Function, Predicate {
    /**
     * Despite its name, it is read only as a route key; a value without a case in the method being
     * called falls to that method's default.
     */
    public final int arity;
    public final Function1 f;

    public CallbackFunctionAdapter(Function1 function, int id) {
        arity = id;
        f = function;
    }

    /**
     * Used when the instance acts as an Rx Function and returns whatever the chosen helper
     * returns; for example, arity 15 calls ArticleRecommendationsController.invokeForPair(f,
     * value).
     */
    @Override
    public Object apply(Object value) {
        // Each case returns immediately, so no call falls through to the next helper.
        switch (arity) {
            case 2: {
                return NewsContainerViewModel.forwardMapToView(f, value);
            }
            case 3: {
                return TopicSubscriptionRemoteDataSource.invokePublisherTransform(f, value);
            }
            case 4: {
                return TopicSubscriptionRemoteDataSource.invokePublisherMapper(f, value);
            }
            case 5: {
                return TopicSubscriptionRemoteDataSource.invokePublisherCall(f, value);
            }
            case 6: {
                return TopicSubscriptionRemoteDataSource.invokeListFunction(f, value);
            }
            case 7: {
                return TopicSubscriptionRemoteDataSource.invokeListMapper(f, value);
            }
            case 8: {
                return TopicSubscriptionRemoteDataSource.invokePublisherFunction(f, value);
            }
            case 11: {
                return SportHeimspielLineupsViewModel.mapRedirectEvent(f, value);
            }
            case 14: {
                return ArticleRecommendationsController.invokeForSingleSource(f, value);
            }
            case 15: {
                return ArticleRecommendationsController.invokeForPair(f, value);
            }
            case 17: {
                return ArticleRecommendationsController.invokeForTeaserList(f, value);
            }
            case 19: {
                return ArticleRecommendationsController.invokeForList(f, value);
            }
            case 20: {
                return ArticleRecommendationsController.invokeForPairFunction(f, value);
            }
            case 21: {
                return ArticleRecommendationsController.invokeForBlockType(f, value);
            }
            case 22: {
                return SportRelatedMatchesController.invokeLinkFunction(f, value);
            }
            case 24: {
                return SportRelatedMatchesController.invokeItemLinkFunction(f, value);
            }
            case 26: {
                return SportRelatedMatchesController.invokeStringFunction(f, value);
            }
            // Any arity without a case here lands here, including 0, 1, 12 and 13, which have
            // cases only in accept or test.
            default: {
                return SportRelatedMatchesController.invokeResultFunction(f, value);
            }
        }
    }

    /**
     * Used when the instance acts as an Rx Consumer; the helpers run for their side effects and
     * nothing is returned.
     */
    @Override
    public void accept(Object value) {
        switch (arity) {
            case 0: {
                NewsContainerViewModel.forwardToDispatcher(f, value);
                return;
            }
            case 1: {
                NewsContainerViewModel.forwardEventToDispatcher(f, value);
                return;
            }
            case 9: {
                SportHeimspielLineupsView.invokeClickAction(f, value);
                return;
            }
            case 10: {
                SportHeimspielLineupsViewModel.acceptSelection(f, value);
                return;
            }
            case 13: {
                AbTestingDataInitializerImpl.acceptAbTestingData(f, value);
                return;
            }
            case 16: {
                ArticleRecommendationsController.consumeBlocks(f, value);
                return;
            }
            case 18: {
                ArticleRecommendationsController.consumeTeasers(f, value);
                return;
            }
            case 25: {
                SportRelatedMatchesController.acceptMatchesResult(f, value);
                return;
            }
            case 27: {
                SportRelatedMatchesController.acceptLoadResult(f, value);
                return;
            }
            // Covers every arity not matched above, for example 23 or 28.
            default: {
                SportRelatedMatchesController.acceptRefreshResult(f, value);
                return;
            }
        }
    }

    /**
     * Used when the instance acts as an Rx Predicate; only arity 12 goes to the A/B testing
     * filter, and every other value is answered by the related matches filter.
     */
    @Override
    public boolean test(Object value) {
        switch (arity) {
            case 12: {
                return AbTestingDataInitializerImpl.filterAbTestingData(f, value);
            }
            default: {
                return SportRelatedMatchesController.filterMatches(f, value);
            }
        }
    }
}
