/*
 * Adapts a bound Kotlin Function1 into RxJava's Consumer and Function interfaces so it can be
 * passed to stream operators. A single selector decides both which static bridge method runs and
 * which concrete Function1 subclass the stored function is cast to. The explicit case labels of
 * apply and accept do not overlap. A selector missing from one method falls to that method's
 * default, which casts the function to yet another type. Each bridge receives the stored function
 * together with the emitted item.
 */
package callbacks2;

import ch.blick.news.news.blu.controller.ai.article.questions.AiArticleQuestionsController;
import ch.blick.news.news.blu.controller.sport.refereeInfo.SportRefereeInfoController;
import ch.blick.news.news.container.domain.requirements.CheckAppVersionUseCase;
import ch.blick.news.sport.domain.useCase.GetEventsForMatchesUseCaseImpl;
import ch.blick.news.topicData.subscription.TopicSubscriptionRepositoryImpl;

import app.dispatch2.DispatchFunction1;
import app.listeners.MultiTargetFunction;
import app.widget.callbacks.ListBoundFunction;
import sport.referee.dispatch.SportRefereeInfoDispatcher;
import garbenix.SportModuleDispatchFunction;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ControllerCallbackDispatcher implements Consumer, Function {
    /**
     * Shared by apply and accept. It also fixes the runtime type that function must have, so
     * pairing a selector with the wrong Function1 subclass fails with ClassCastException on the
     * first emission.
     */
    public final int selector;
    /**
     * Held as a general Function1. Each branch narrows it to SportModuleDispatchFunction,
     * AiArticleQuestionsDispatcher, AiArticleQuestionsViewModelDispatcher,
     * AiArticleQuestionAnswerDispatcher, SportRefereeInfoDispatcher, ListBoundFunction,
     * MultiTargetFunction or DispatchFunction1.
     */
    public final Function1 function;

    public ControllerCallbackDispatcher(Function1 function1, int i) {
        this.selector = i;
        this.function = function1;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Mapping branches pass the item untyped, and any conversion is left to the bridge method.
        // For example, selector 13 casts function to AiArticleQuestionsDispatcher and calls
        // bridgeMapItems with it and the item.
        switch (this.selector) {
            case 2:
                return AiArticleQuestionsController.bridgeMapToViewModel((SportModuleDispatchFunction) this.function, obj);
            case 3:
                return AiArticleQuestionsController.bridgeMapViewModel((AiArticleQuestionsDispatcher) this.function, obj);
            case 6:
                return AiArticleQuestionsController.bridgeMapToList((SportModuleDispatchFunction) this.function, obj);
            case 8:
                return AiArticleQuestionsController.bridgeMapToQuestions((SportModuleDispatchFunction) this.function, obj);
            case 9:
                return AiArticleQuestionsController.bridgeMapToAnswer((SportModuleDispatchFunction) this.function, obj);
            case 11:
                return AiArticleQuestionsController.bridgeMapToEvent((SportModuleDispatchFunction) this.function, obj);
            case 12:
                return AiArticleQuestionsController.bridgeMapToSource((SportModuleDispatchFunction) this.function, obj);
            case 13:
                return AiArticleQuestionsController.bridgeMapItems((AiArticleQuestionsDispatcher) this.function, obj);
            case 22:
                return SportRefereeInfoController.mapToList((SportModuleDispatchFunction) this.function, obj);
            case 23:
                return SportRefereeInfoController.mapToString((SportModuleDispatchFunction) this.function, obj);
            case 27:
                return GetEventsForMatchesUseCaseImpl.applyToList((ListBoundFunction) this.function, obj);
            case 28:
                return GetEventsForMatchesUseCaseImpl.applyToOptional((MultiTargetFunction) this.function, obj);
            // Any selector without a case here, including every accept-only value such as 0, lands
            // on the topic subscription source call and casts function to DispatchFunction1.
            default:
                return TopicSubscriptionRepositoryImpl.invokeSingleSourceStatic((DispatchFunction1) this.function, obj);
        }
    }

    @Override
    public final void accept(Object obj) {
        // Side-effect branches, each of which returns immediately, so no call falls through to the
        // next case.
        switch (this.selector) {
            case 0:
                AiArticleQuestionsController.bridgeAcceptValue((SportModuleDispatchFunction) this.function, obj);
                return;
            case 1:
                AiArticleQuestionsController.bridgeAcceptMoreInfoClick((AiArticleQuestionsDispatcher) this.function, obj);
                return;
            case 4:
                AiArticleQuestionsController.bridgeAcceptQuestionClick((AiArticleQuestionsDispatcher) this.function, obj);
                return;
            case 5:
                AiArticleQuestionsController.bridgeAcceptCloseButtonClick((AiArticleQuestionsDispatcher) this.function, obj);
                return;
            case 7:
                AiArticleQuestionsController.bridgeAcceptRetryButtonClick((AiArticleQuestionsDispatcher) this.function, obj);
                return;
            case 10:
                AiArticleQuestionsController.bridgeAcceptResult((SportModuleDispatchFunction) this.function, obj);
                return;
            // Selectors 14 to 17 expect the view-model dispatcher, 18 and 19 the answer
            // dispatcher, and 24 and 25 the referee dispatcher.
            case 14:
                AiArticleQuestionsController.bridgeAcceptSubscribe((AiArticleQuestionsViewModelDispatcher) this.function, obj);
                return;
            case 15:
                AiArticleQuestionsController.bridgeAcceptQuestions((AiArticleQuestionsViewModelDispatcher) this.function, obj);
                return;
            case 16:
                AiArticleQuestionsController.bridgeAcceptError((AiArticleQuestionsViewModelDispatcher) this.function, obj);
                return;
            case 17:
                AiArticleQuestionsController.bridgeAcceptDisposable((AiArticleQuestionsViewModelDispatcher) this.function, obj);
                return;
            case 18:
                AiArticleQuestionsController.bridgeAcceptAnswer((AiArticleQuestionAnswerDispatcher) this.function, obj);
                return;
            case 19:
                AiArticleQuestionsController.bridgeAcceptAnswerError((AiArticleQuestionAnswerDispatcher) this.function, obj);
                return;
            case 20:
                AiArticleQuestionsController.bridgeAcceptUpdate((SportModuleDispatchFunction) this.function, obj);
                return;
            case 21:
                AiArticleQuestionsController.bridgeAcceptCarouselArticleClick((AiArticleQuestionsDispatcher) this.function, obj);
                return;
            case 24:
                SportRefereeInfoController.acceptRefereeInfo((SportRefereeInfoDispatcher) this.function, obj);
                return;
            case 25:
                SportRefereeInfoController.acceptErrorValue((SportRefereeInfoDispatcher) this.function, obj);
                return;
            // Unlisted selectors, including apply-only values, go to the app version bridge with
            // function cast to MultiTargetFunction.
            default:
                CheckAppVersionUseCase.bridgeAcceptVersion((MultiTargetFunction) this.function, obj);
                return;
        }
    }
}
