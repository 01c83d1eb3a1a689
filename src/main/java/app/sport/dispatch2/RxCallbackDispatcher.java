/*
 * Lets a Kotlin one-argument function take part in RxJava chains as either a Consumer or a
 * Function. The stored Function1 is passed unchanged, with no cast, to a static helper chosen by
 * kind, together with the stream value. The helpers sit in scoreboard, Solro Ria, carousel,
 * Heimspiel ranking, hockey view, AI data source and topic use case classes. Both methods read the
 * same kind field, so an instance gives its intended behaviour only through the method whose
 * switch lists that kind.
 */
package app.sport.dispatch2;

import ch.blick.news.news.blu.controller.solroria.SolroRiaController;
import ch.blick.news.news.blu.controller.sport.scoreboard.SportScoreboardController;
import ch.blick.news.news.data.ai.dataSource.remote.AiRemoteDataSource;
import ch.blick.news.sport.ui.liveEvent.large.hockey.SportLiveEventLargeHockeyView;
import ch.blick.news.topicDomain.useCase.GetTopicWithSubscriptionBySportRadarIdUseCase;
import ch.blick.news.topicDomain.useCase.UpdateTopicSubscriptionsUseCase;
import ch.blick.news.widgets.widgets.carousel.ui.CarouselView;
import ch.blick.news.widgets.widgets.carousel.ui.CarouselViewModel;
import ch.blick.news.widgets.widgets.sport.heimspiel.ranking.ui.SportHeimspielRankingView;
import ch.blick.news.widgets.widgets.sport.heimspiel.ranking.ui.SportHeimspielRankingViewModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/** Merged Rx callback wrapping a Kotlin function; {@code kind} selects the target method. */
public final class RxCallbackDispatcher implements Consumer, Function {
    /**
     * Consumer kinds and Function kinds never overlap in the two switches; 20 and any value above
     * 28 appear in neither, so they always take a default branch.
     */
    public final int kind;
    /**
     * Passed as is to every helper, so no cast in this class can fail on it, unlike the sibling
     * dispatchers.
     */
    public final Function1 function;

    public RxCallbackDispatcher(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    /**
     * Side-effect entry point; for example kind 10 calls CarouselView.invokeSetViewModels with the
     * function and obj, and kind 13 calls invokeSmoothScroll, each returning nothing.
     */
    @Override
    public void accept(Object obj) {
        int i = this.kind;
        Function1 function1 = this.function;
        switch (i) {
            case 0:
                SportScoreboardController.consumeWithFunction(function1, obj);
                return;
            case 3:
                SportLiveEventLargeHockeyView.invokeThrowableConsumer(function1, obj);
                return;
            case 4:
                SportLiveEventLargeHockeyView.invokeErrorConsumer(function1, obj);
                return;
            case 5:
                SportLiveEventLargeHockeyView.invokeLayoutConsumer(function1, obj);
                return;
            case 7:
                UpdateTopicSubscriptionsUseCase.invokeWith(function1, obj);
                return;
            case 8:
                CarouselView.invokeBindN(function1, obj);
                return;
            case 9:
                CarouselView.invokeBindJ(function1, obj);
                return;
            case 10:
                CarouselView.invokeSetViewModels(function1, obj);
                return;
            case 11:
                CarouselView.invokeBindK(function1, obj);
                return;
            case 12:
                CarouselView.invokeBindM(function1, obj);
                return;
            case 13:
                CarouselView.invokeSmoothScroll(function1, obj);
                return;
            case 14:
                CarouselView.invokeBindL(function1, obj);
                return;
            case 15:
                CarouselView.invokeBindI(function1, obj);
                return;
            case 16:
                CarouselViewModel.runConsumer(function1, obj);
                return;
            case 17:
                CarouselViewModel.acceptWrapper(function1, obj);
                return;
            case 18:
                CarouselViewModel.acceptVoid(function1, obj);
                return;
            case 21:
                CarouselViewModel.accept(function1, obj);
                return;
            case 22:
                CarouselViewModel.acceptFunction(function1, obj);
                return;
            case 23:
                SportHeimspielRankingView.consumeRankingUpdate(function1, obj);
                return;
            case 24:
                SportHeimspielRankingView.consumeRankingError(function1, obj);
                return;
            case 25:
                SportHeimspielRankingView.consumeRankingClick(function1, obj);
                return;
            case 26:
                SportHeimspielRankingViewModel.consumeRankings(function1, obj);
                return;
            case 27:
                SportHeimspielRankingViewModel.consumeRankingsError(function1, obj);
                return;
            case 28:
                SportHeimspielRankingViewModel.consumeLoadingState(function1, obj);
                return;
            // Reached by kind 29 and every other unlisted value, including the Function kinds 1,
            // 2, 6 and 19 if an instance built for apply is called through accept.
            default:
                SolroRiaController.consumeExpandable(function1, obj);
                return;
        }
    }

    /**
     * Mapping entry point; the helper's return value becomes the mapped element.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                return AiRemoteDataSource.applyAnswerFunction(this.function, obj);
            case 2:
                return AiRemoteDataSource.applyListFunction(this.function, obj);
            case 6:
                return GetTopicWithSubscriptionBySportRadarIdUseCase.mapWithFunction(this.function, obj);
            case 19:
                return CarouselViewModel.testValue(this.function, obj);
            // Kind 20 and every other unlisted value, including the Consumer kinds, end here in
            // CarouselViewModel.applyPredicate.
            default:
                return CarouselViewModel.applyPredicate(this.function, obj);
        }
    }
}
