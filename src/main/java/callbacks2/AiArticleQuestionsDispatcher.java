/*
 * Routes one Kotlin Function1 to one of ten static AiArticleQuestionsController handlers, chosen
 * by the integer fixed at construction. The controller instance is bound once and passed as the
 * first argument on every call. Each branch casts the incoming object to the event or data type
 * its handler expects, so a dispatcher built with a given selector must only receive that type.
 * ControllerCallbackDispatcher passes instances of this class to the bridge methods for its
 * selectors 1, 3, 4, 5, 7, 13 and 21.
 */
package callbacks2;

import ch.blick.news.news.blu.controller.ai.article.questions.AiArticleQuestionsController;
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsEvent;
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AiArticleQuestionsDispatcher implements Function1 {
    /**
     * Never changes after construction. Values 0 to 8 have explicit cases, and any other value,
     * negatives included, falls to the more-info default.
     */
    public final int selector;
    public final AiArticleQuestionsController controller;

    public AiArticleQuestionsDispatcher(AiArticleQuestionsController aiArticleQuestionsController, int i) {
        this.selector = i;
        this.controller = aiArticleQuestionsController;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return AiArticleQuestionsController.onMoreInfoClick(this.controller, (AiArticleQuestionsEvent.MoreInfoClick) obj);
            case 1:
                return AiArticleQuestionsController.onQuestionClick(this.controller, (AiArticleQuestionsEvent.QuestionClick) obj);
            // Selectors 1 and 2 both accept a QuestionClick but reach different controller
            // methods, so they are not interchangeable.
            case 2:
                return AiArticleQuestionsController.handleQuestionClick(this.controller, (AiArticleQuestionsEvent.QuestionClick) obj);
            case 3:
                return AiArticleQuestionsController.onCloseButtonClick(this.controller, (AiArticleQuestionsEvent.CloseButtonClick) obj);
            case 4:
                return AiArticleQuestionsController.onRetryButtonClick(this.controller, (AiArticleQuestionsEvent.RetryButtonClick) obj);
            // Selectors 5 and 7 likewise share the AiArticleQuestionsViewModel argument type, as
            // selector 0 and the default share MoreInfoClick.
            case 5:
                return AiArticleQuestionsController.onViewModel(this.controller, (AiArticleQuestionsViewModel) obj);
            case 6:
                return AiArticleQuestionsController.onCarouselArticleClick(this.controller, (AiArticleQuestionsEvent.CarouselArticleClick) obj);
            case 7:
                return AiArticleQuestionsController.handleViewModel(this.controller, (AiArticleQuestionsViewModel) obj);
            case 8:
                // The list is cast as a raw List, so its element type is not checked here.
                return AiArticleQuestionsController.onItems(this.controller, (List) obj);
            default:
                return AiArticleQuestionsController.handleMoreInfoClick(this.controller, (AiArticleQuestionsEvent.MoreInfoClick) obj);
        }
    }
}
