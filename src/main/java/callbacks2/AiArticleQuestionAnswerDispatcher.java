/*
 * Turns a Kotlin one-argument callback into a call to AiArticleQuestionsController. The view model
 * and the question are fixed when the object is built, and the value arriving at invoke time is
 * the varying part. The selector decides between the success path, which takes a WidgetAiAnswer,
 * and the error path, which takes a Throwable.
 */
package callbacks2;

import ch.blick.news.news.blu.controller.ai.article.questions.AiArticleQuestionsController;
import ch.blick.news.widgets.widgets.ai.WidgetAiAnswer;
import ch.blick.news.widgets.widgets.ai.WidgetAiQuestion;
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsViewModel;

import kotlin.jvm.functions.Function1;

public final class AiArticleQuestionAnswerDispatcher implements Function1 {
    public final int selector;
    public final AiArticleQuestionsViewModel viewModel;
    public final WidgetAiQuestion question;

    public AiArticleQuestionAnswerDispatcher(AiArticleQuestionsViewModel aiArticleQuestionsViewModel, WidgetAiQuestion widgetAiQuestion, int i) {
        this.selector = i;
        this.viewModel = aiArticleQuestionsViewModel;
        this.question = widgetAiQuestion;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return AiArticleQuestionsController.onAnswer(this.viewModel, this.question, (WidgetAiAnswer) obj);
            // Every selector other than 0 takes the error path, so the argument must then be a
            // Throwable or the cast throws ClassCastException.
            default:
                return AiArticleQuestionsController.onAnswerError(this.viewModel, this.question, (Throwable) obj);
        }
    }
}
