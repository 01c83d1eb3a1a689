/*
 * Bridges RxJava operators to static helpers in the scoreboard controller, several topic use
 * cases, the AI data source, the sharing-code use case and the hockey live event view. The
 * constructor pairs a kind with an untyped target. Each of the four interface methods switches on
 * kind, casts target to the type its branch expects, and hands the stream value, or both values
 * for the two-argument apply, to the helper. Many branches expect callback objects from this
 * package, such as ScoreboardClickMapper, ScoreboardStateHandler or ScoreboardViewModelHandler,
 * whose own kind is set separately when they are built.
 */
package app.sport.dispatch2;

import app.binding.ServiceCallDispatcher;
import app.callback2.BoundFunctionDispatcher;
import callbacks.CallbackDispatcher;
import app.koin.KoinFunctionDispatcher;
import app.dispatch3.DispatchFunction;
import app.widget.callbacks.StringBoundFunction;

import ch.blick.news.news.article.data.ArticlePage;
import ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController;
import ch.blick.news.news.data.ai.dataSource.remote.AiRemoteDataSource;
import ch.blick.news.news.subscription.pelneto.domain.ArticleConsumeSharingCodeUseCase;
import ch.blick.news.sport.ui.liveEvent.large.hockey.SportLiveEventLargeHockeyView;
import ch.blick.news.topicDomain.useCase.GetCompetitorsByCompetitionUseCase;
import ch.blick.news.topicDomain.useCase.GetFollowedTopicWithSubscriptionAndRelatedEntitiesUseCase;
import ch.blick.news.topicDomain.useCase.GetFollowedTopicWithSubscriptionsUseCase;
import ch.blick.news.topicDomain.useCase.GetTopicByEntityIdUseCase;
import ch.blick.news.topicDomain.useCase.GetTopicBySportRadarIdUseCase;
import ch.blick.news.topicDomain.useCase.GetTopicSubscriptionUseCase;
import ch.blick.news.topicDomain.useCase.GetTopicSubscriptionsUseCase;
import ch.blick.news.topicDomain.useCase.GetTopicWithSubscriptionAndRelatedEntitiesUseCase;
import ch.blick.news.topicDomain.useCase.GetTopicWithSubscriptionByEntityIdUseCase;
import ch.blick.news.topicDomain.useCase.GetTopicWithSubscriptionBySportRadarIdUseCase;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/** Merged Rx callback; {@code kind} selects which static method runs with {@code target}. */
public final class DelegatingRxFunction implements Predicate, Function, Consumer, BiFunction {
    /**
     * Chooses the branch once per instance; a kind listed in one interface method means nothing to
     * the others, where it falls to their default branch.
     */
    public final int kind;
    /**
     * Held as Object, so nothing checks its type at construction; a mismatch with the branch
     * chosen by kind shows up only as a ClassCastException when the Rx operator first calls in.
     */
    public final Object target;

    public DelegatingRxFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Single-argument map step; for instance kind 23 treats target as a StringBoundFunction and
     * returns what GetTopicByEntityIdUseCase.applyTopicLookup produces for obj.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                return SportScoreboardController.applyClickMapper((ScoreboardClickMapper) this.target, obj);
            case 2:
                return SportScoreboardController.flatMapEventHandler((ScoreboardEventHandler) this.target, obj);
            case 6:
                return SportScoreboardController.flatMapClickMapper((ScoreboardClickMapper) this.target, obj);
            case 13:
                return AiRemoteDataSource.applyQuestionListFunction((BoundFunctionDispatcher) this.target, obj);
            case 14:
                return ArticleConsumeSharingCodeUseCase.invokeFunctionWithArg((BoundFunctionDispatcher) this.target, obj);
            // Only apply branch that casts the incoming value: obj must be a Throwable and target
            // an ArticlePage, and applyErrorFlag builds the result from both.
            case 15:
                return ArticleConsumeSharingCodeUseCase.applyErrorFlag((ArticlePage) this.target, (Throwable) obj);
            case 18:
                return GetCompetitorsByCompetitionUseCase.invokeFunction1Wrapper((BoundFunctionDispatcher) this.target, obj);
            case 19:
                return GetFollowedTopicWithSubscriptionAndRelatedEntitiesUseCase.invokeListFunction1((ScoreboardClickMapper) this.target, obj);
            case 20:
                return GetFollowedTopicWithSubscriptionAndRelatedEntitiesUseCase.invokeObservableFunction1((BoundFunctionDispatcher) this.target, obj);
            case 22:
                return GetFollowedTopicWithSubscriptionsUseCase.applyListFunction((ScoreboardClickMapper) this.target, obj);
            case 23:
                return GetTopicByEntityIdUseCase.applyTopicLookup((StringBoundFunction) this.target, obj);
            case 24:
                return GetTopicBySportRadarIdUseCase.applyTopicLookup((StringBoundFunction) this.target, obj);
            case 25:
                return GetTopicSubscriptionUseCase.applySingleFunction((CallbackDispatcher) this.target, obj);
            case 26:
                return GetTopicSubscriptionsUseCase.applySubscriptionsFunction((BoundFunctionDispatcher) this.target, obj);
            case 27:
                return GetTopicWithSubscriptionAndRelatedEntitiesUseCase.applyRelatedEntitiesFunction((BoundFunctionDispatcher) this.target, obj);
            // Any unlisted kind, for example 28, lands here and needs a BoundFunctionDispatcher.
            default:
                return GetTopicWithSubscriptionBySportRadarIdUseCase.applyTopicFunction((BoundFunctionDispatcher) this.target, obj);
        }
    }

    /**
     * Consumer role: kinds 4, 5, 7 and 11 need a ScoreboardStateHandler, kind 3 a
     * ScoreboardClickMapper, and every other value goes to the hockey view's event consumer with a
     * BoundFunctionDispatcher.
     */
    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 3:
                SportScoreboardController.consumeClickMapper((ScoreboardClickMapper) this.target, obj);
                return;
            case 4:
                SportScoreboardController.consumeLoadError((ScoreboardStateHandler) this.target, obj);
                return;
            case 5:
                SportScoreboardController.consumeLiveActivityState((ScoreboardStateHandler) this.target, obj);
                return;
            case 7:
                SportScoreboardController.consumeScoreboardState((ScoreboardStateHandler) this.target, obj);
                return;
            case 11:
                SportScoreboardController.consumePairUpdate((ScoreboardStateHandler) this.target, obj);
                return;
            default:
                SportLiveEventLargeHockeyView.invokeEventConsumer((BoundFunctionDispatcher) this.target, obj);
                return;
        }
    }

    /**
     * Two-argument combine step; obj and obj2 keep their order when passed on, and kinds 9, 12, 21
     * and the default expect a KoinFunctionDispatcher, while only kind 17 expects a
     * DispatchFunction.
     */
    @Override
    public Object apply(Object obj, Object obj2) {
        switch (this.kind) {
            case 9:
                return SportScoreboardController.zipResults((KoinFunctionDispatcher) this.target, obj, obj2);
            case 12:
                return SportScoreboardController.combineResults((KoinFunctionDispatcher) this.target, obj, obj2);
            case 17:
                return GetCompetitorsByCompetitionUseCase.invokeCombineFunction((DispatchFunction) this.target, obj, obj2);
            case 21:
                return GetFollowedTopicWithSubscriptionsUseCase.combineTopicsWithSubscriptions((KoinFunctionDispatcher) this.target, obj, obj2);
            default:
                return GetTopicWithSubscriptionByEntityIdUseCase.combineTopicWithSubscription((KoinFunctionDispatcher) this.target, obj, obj2);
        }
    }

    /**
     * Filter step; kind 8 is the only branch that needs a ScoreboardViewModelHandler, while kind 0
     * and all other values need a ScoreboardClickMapper.
     */
    @Override
    public boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return SportScoreboardController.filterByClickMapper((ScoreboardClickMapper) this.target, obj);
            case 8:
                return SportScoreboardController.filterAttachedViewModel((ScoreboardViewModelHandler) this.target, obj);
            default:
                return SportScoreboardController.filterStreamClick((ScoreboardClickMapper) this.target, obj);
        }
    }
}
