/*
 * Lets one class stand in for an Rx Function, Consumer, Predicate or BiFunction around a single
 * captured Kotlin function. Each interface method switches on the selector and hands the function,
 * cast to a concrete type, plus the input to a static helper. The explicit ids are split by
 * method: accept() lists 1, 4, 9, 10, 15, 19, 23 and 25 to 28; apply(Object) lists 0, 2, 5 to 7,
 * 12 to 14, 16 to 18, 20 and 21; test() lists 3 and 8. An id a method does not list goes to that
 * method's default branch, and the two-argument apply() ignores the selector.
 */
package app.click;

import callbacks.CompetitorListResultHandler;
import callbacks.CompetitorListTransform;

import competitor.CompetitorDataHolder;

import app.delegates2.ExoPlayerLongAction;

import app.dispatch2.DispatchFunction1;

import app.view.callbacks.BoundEventHandler;

import app.lambdas.module.TwoArgDispatcher;

import app.commenting.reaction.CommentReactionsFunction;

import app.widget.callbacks.StringBoundFunction;

import app.topic.dispatch.TopicAddFragmentFunction1;

import ch.blick.news.cydevo.domain.usecase.FetchCaptionsCueModelsByVideoIdUseCase;
import ch.blick.news.core.cmp.blu.usecase.InitializeCmpUseCase;
import ch.blick.news.news.blu.controller.sport.competitorList.SportCompetitorListController;
import ch.blick.news.news.commenting.domain.usecase.FetchCommentReactionsUseCase;
import ch.blick.news.news.piano.data.token.PianoTokenRepository;
import ch.blick.news.topic.ui.TopicViewModel;
import ch.blick.news.topic.ui.add.TopicAddFragment;
import ch.blick.news.widgets.extensions.ExoPlayerDisposableCallback;
import ch.blick.news.widgets.extensions.ExoPlayerExtensionsKt;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

// Shared Rx function/consumer/predicate around a captured lambda; id selects which one runs.
public final class TopicObjectDispatcher implements Function, Consumer, Predicate, BiFunction {
    /**
     * Shared selector for all four interface methods; whichever one the stream calls reads the
     * same value.
     */
    public final int id;
    /**
     * Typed only as a Kotlin function. Each branch casts it to the class its helper expects, so a
     * mismatch throws ClassCastException when that branch runs.
     */
    public final kotlin.Function function;

    /**
     * The function comes first and the selector second, and nothing ties the two together at
     * construction.
     */
    public TopicObjectDispatcher(kotlin.Function function, int i) {
        this.id = i;
        this.function = function;
    }

    @Override
    public void accept(Object obj) {
        // Consumer path: any result from the helper is dropped.
        switch (this.id) {
            case 1:
                TopicViewModel.invokeHandler1((TopicViewModelHandler) this.function, obj);
                return;
            case 4:
                TopicViewModel.invokeHandler2((TopicViewModelHandler) this.function, obj);
                return;
            case 9:
                TopicViewModel.invokeHandler3((TopicViewModelHandler) this.function, obj);
                return;
            case 10:
                ExoPlayerExtensionsKt.runConsumer((ExoPlayerDisposableCallback) this.function, obj);
                return;
            case 15:
                InitializeCmpUseCase.acceptUnchecked((BoundEventHandler) this.function, obj);
                return;
            case 19:
                SportCompetitorListController.acceptUpdaterConsumer((CompetitorListResultHandler) this.function, obj);
                return;
            case 23:
                SportCompetitorListController.acceptListConsumer((CompetitorListTransform) this.function, obj);
                return;
            case 25:
                PianoTokenRepository.invokeConsumer((BoundEventHandler) this.function, obj);
                return;
            case 26:
                TopicAddFragment.invokeFunction1((TopicAddFragmentFunction1) this.function, obj);
                return;
            case 27:
                TopicAddFragment.invokeFunction2((TopicAddFragmentFunction1) this.function, obj);
                return;
            case 28:
                TopicAddFragment.invokeFunction3((TopicAddFragmentFunction1) this.function, obj);
                return;
            // Reached by every id not listed above, for instance 29, so the function must then be
            // a TopicAddFragmentFunction1.
            default:
                TopicAddFragment.invokeFunction4((TopicAddFragmentFunction1) this.function, obj);
                return;
        }
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        // There is no switch here, so every instance used as a BiFunction takes this path and
        // needs a TwoArgDispatcher as its function, whatever its id.
        return SportCompetitorListController.applyBiFunction((TwoArgDispatcher) this.function, obj, obj2);
    }

    @Override
    public Object apply(Object obj) {
        switch (this.id) {
            case 0:
                return TopicViewModel.applyHolder1((CompetitorDataHolder) this.function, obj);
            case 2:
                return TopicViewModel.applyHolder2((CompetitorDataHolder) this.function, obj);
            case 5:
                return TopicViewModel.applyDispatchFunction((DispatchFunction1) this.function, obj);
            case 6:
                return TopicViewModel.applyStringBoundFunction((StringBoundFunction) this.function, obj);
            case 7:
                return TopicViewModel.applyHolder3((CompetitorDataHolder) this.function, obj);
            case 12:
                return ExoPlayerExtensionsKt.mapToProgressEvent((ExoPlayerLongAction) this.function, obj);
            case 13:
                return FetchCaptionsCueModelsByVideoIdUseCase.mapToUrl((CompetitorDataHolder) this.function, obj);
            case 14:
                return FetchCaptionsCueModelsByVideoIdUseCase.applyForSource((CompetitorDataHolder) this.function, obj);
            case 16:
                return SportCompetitorListController.applyListFunctionA((CompetitorListTransform) this.function, obj);
            case 17:
                return SportCompetitorListController.applyListFunctionB((CompetitorListTransform) this.function, obj);
            case 18:
                return SportCompetitorListController.applyUpdaterSupplier((CompetitorListResultHandler) this.function, obj);
            case 20:
                return SportCompetitorListController.applyStringFunction((CompetitorDataHolder) this.function, obj);
            case 21:
                return SportCompetitorListController.applyIdFunctionG((CompetitorDataHolder) this.function, obj);
            // Default mapper: id 22, and any other id not listed in this method, goes to the
            // comment reactions mapper.
            default:
                return FetchCommentReactionsUseCase.applyMapper((CommentReactionsFunction) this.function, obj);
        }
    }

    @Override
    public boolean test(Object obj) {
        switch (this.id) {
            case 3:
                return TopicViewModel.testHolder((CompetitorDataHolder) this.function, obj);
            case 8:
                return TopicViewModel.testHandler((TopicViewModelHandler) this.function, obj);
            // Every id other than 3 and 8 tests through the ExoPlayer helper, which needs an
            // ExoPlayerLongAction as the captured function.
            default:
                return ExoPlayerExtensionsKt.testPredicate((ExoPlayerLongAction) this.function, obj);
        }
    }
}
