/*
 * Routes RxJava and media3 track-selection callbacks to static handlers elsewhere, so one class
 * can act as a function, bi-function, consumer, predicate and two track-selection factories. Each
 * instance holds one target object and an integer selector. The single-argument apply, accept and
 * test switch on the selector and cast the target to the type that handler expects. The
 * two-argument apply and both factory methods ignore the selector. Whoever creates an instance
 * must pair each selector with a target of the matching type, because a mismatch shows up only as
 * a ClassCastException when the callback fires.
 */
package blu.dispatch;

import app.callback2.BoundFunctionDispatcher;
import app.callbacks2.CallbackDispatcher;
import app.pelneto.PelneToModelFunction;
import app.koin.KoinFunctionDispatcher;
import app.livescore.StadiumLivescoreFunction;
import app.sport.dispatch2.ScoreboardClickMapper;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;

import solroria.SolroRiaState;

import ch.blick.news.news.blu.controller.solroria.SolroRiaController;
import ch.blick.news.news.blu.controller.sport.stadiumInfo.livescore.SportStadiumInfoLivescoreController;
import ch.blick.news.news.data.articleRecommendations.datasource.remote.ArticleRecommendationsRemoteDataSource;
import ch.blick.news.news.subscription.pelneto.ui.ArticleGiftLinkSharingBottomSheetDialogViewModel;
import ch.blick.news.topicDomain.useCase.GetTopicWithSubscriptionsUseCase;
import ch.blick.news.topicDomain.useCase.RemoveSubscriptionUseCase;
import ch.blick.news.topicDomain.useCase.SetSubscriptionUseCase;
import ch.blick.news.widgets.widgets.carousel.ui.CarouselViewModel;
import ch.blick.news.widgets.widgets.sport.heimspiel.ranking.ui.SportHeimspielRankingView;
import ch.blick.news.widgets.widgets.sport.heimspiel.ranking.ui.SportHeimspielRankingViewModel;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;

import sport.ranking.SportRankingEventHandler;

public final class DispatchingFunctions implements BiFunction, Function, Consumer, DefaultTrackSelector.TrackInfo.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, Predicate {
    /**
     * Passed as the first argument to whichever handler runs; its runtime type must match the cast
     * in the branch the selector picks.
     */
    public final Object target;
    // Chooses which bound callback this instance forwards to.
    public final int selector;
    public DispatchingFunctions(Object object, int i) {
        this.selector = i;
        this.target = object;
    }

    /**
     * Selectors 1 to 5, 8, 11, 15, 19, 22, 23, 25 and 26 each reach their own handler. Any other
     * value falls through to the gift-link string function, including values meant for accept or
     * test.
     */
    @Override
    public Object apply(Object object) {
        switch (this.selector) {
            // Each case forwards the incoming item together with the bound target and returns the
            // handler's result unchanged.
            case 1: {
                return RemoveSubscriptionUseCase.invokeAdapter((BoundFunctionDispatcher) this.target, object);
            }
            case 2: {
                return SetSubscriptionUseCase.invokeAdapter((CallbackDispatcher) this.target, object);
            }
            case 3: {
                return CarouselViewModel.applyItemClickMapper((BoundFunctionDispatcher) this.target, object);
            }
            case 4: {
                return CarouselViewModel.applyMapper((ScoreboardClickMapper) this.target, object);
            }
            case 5: {
                return CarouselViewModel.applyIndexMapper((ScoreboardClickMapper) this.target, object);
            }
            case 8: {
                return SportHeimspielRankingViewModel.applyEventHandler((SportRankingEventHandler) this.target, object);
            }
            case 11: {
                return SolroRiaController.mapToBite((ScoreboardClickMapper) this.target, object);
            }
            case 15: {
                return SolroRiaController.mapToString((ScoreboardClickMapper) this.target, object);
            }
            case 19: {
                return SolroRiaController.mapToPartnerLink((ScoreboardClickMapper) this.target, object);
            }
            case 22: {
                return SportStadiumInfoLivescoreController.applyListFunction((ScoreboardClickMapper) this.target, object);
            }
            case 23: {
                return SportStadiumInfoLivescoreController.applyStringFunction((ScoreboardClickMapper) this.target, object);
            }
            case 25: {
                return SportStadiumInfoLivescoreController.mapToSoccer((ScoreboardClickMapper) this.target, object);
            }
            case 26: {
                return ArticleRecommendationsRemoteDataSource.applyPublisherFunction((BoundFunctionDispatcher) this.target, object);
            }
        }
        // For example, selector 0 or 9 reaches this line, so the target must then be a
        // ScoreboardClickMapper or the cast fails.
        return ArticleGiftLinkSharingBottomSheetDialogViewModel.invokeStringFunction((ScoreboardClickMapper) this.target, object);
    }

    /**
     * Used as a BiFunction, the instance combines both values through
     * GetTopicWithSubscriptionsUseCase whatever the selector, so the target must be a
     * KoinFunctionDispatcher.
     */
    @Override
    public Object apply(Object object, Object other) {
        return GetTopicWithSubscriptionsUseCase.combineResults((KoinFunctionDispatcher) this.target, object, other);
    }

    /**
     * Selectors 6, 7, 13, 14, 16, 17, 20, 21 and 28 each reach a dedicated handler and return at
     * once, so the fallback below runs for none of them.
     */
    @Override
    public void accept(Object object) {
        switch (this.selector) {
            case 6: {
                SportHeimspielRankingView.acceptCallback((BoundFunctionDispatcher) this.target, object);
                return;
            }
            case 7: {
                SportHeimspielRankingViewModel.acceptEventHandler((SportRankingEventHandler) this.target, object);
                return;
            }
            case 13: {
                // Selectors 13, 14, 16 and 17 all expect a SolroRiaState target. The
                // SolroRiaController mappers in apply and test instead take a
                // ScoreboardClickMapper.
                SolroRiaController.consumeFloatingClick((SolroRiaState) this.target, object);
                return;
            }
            case 14: {
                SolroRiaController.consumeBiteClickAction((SolroRiaState) this.target, object);
                return;
            }
            case 16: {
                SolroRiaController.consumeEventOne((SolroRiaState) this.target, object);
                return;
            }
            case 17: {
                SolroRiaController.consumeAttached((SolroRiaState) this.target, object);
                return;
            }
            case 20: {
                SportStadiumInfoLivescoreController.acceptNext((StadiumLivescoreFunction) this.target, object);
                return;
            }
            case 21: {
                SportStadiumInfoLivescoreController.acceptError((StadiumLivescoreFunction) this.target, object);
                return;
            }
            case 28: {
                ArticleGiftLinkSharingBottomSheetDialogViewModel.invokeShareHandler((PelneToModelFunction) this.target, object);
                return;
            }
        }
        // Fallback for every other selector. The target must be a PelneToModelFunction.
        ArticleGiftLinkSharingBottomSheetDialogViewModel.invokeOpenHandler((PelneToModelFunction) this.target, object);
    }

    /**
     * Acts as the track-info factory for media3's DefaultTrackSelector. It ignores the selector,
     * treats the target as DefaultTrackSelector.Parameters and passes the renderer index, track
     * group and per-track format support straight through.
     */
    @Override
    public List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        return DefaultTrackSelector.a((DefaultTrackSelector.Parameters) this.target, rendererIndex, trackGroup, formatSupport);
    }

    /**
     * On the adaptive factory path the selector is ignored, and the target must be a
     * RandomTrackSelection.Factory, which receives the given definition.
     */
    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    /**
     * Only selectors 12 and 18 have their own predicates; every other value is answered by the
     * livescore predicate. All three branches cast the target to ScoreboardClickMapper.
     */
    @Override
    public boolean test(Object object) {
        switch (this.selector) {
            case 12: {
                return SolroRiaController.testExpandable((ScoreboardClickMapper) this.target, object);
            }
            case 18: {
                return SolroRiaController.testPartnerLinkAdapter((ScoreboardClickMapper) this.target, object);
            }
        }
        return SportStadiumInfoLivescoreController.testPredicate((ScoreboardClickMapper) this.target, object);
    }
}
