/*
 * Binds an AiArticleQuestionsViewModel and forwards one value to the matching
 * AiArticleQuestionsController static hook. The selector chooses among the subscription,
 * loaded-questions and error handlers. ControllerCallbackDispatcher passes instances of this class
 * to the bridgeAccept methods for its selectors 14 to 17.
 */
package callbacks2;

import ch.blick.news.news.blu.controller.ai.article.questions.AiArticleQuestionsController;
import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsViewModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AiArticleQuestionsViewModelDispatcher implements Function1 {
    public final int selector;
    public final AiArticleQuestionsViewModel viewModel;

    public AiArticleQuestionsViewModelDispatcher(AiArticleQuestionsViewModel aiArticleQuestionsViewModel, int i) {
        this.selector = i;
        this.viewModel = aiArticleQuestionsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return AiArticleQuestionsController.onSubscribe(this.viewModel, (Disposable) obj);
            case 1:
                return AiArticleQuestionsController.onQuestionsLoaded(this.viewModel, (List) obj);
            case 2:
                return AiArticleQuestionsController.onQuestionsError(this.viewModel, (Throwable) obj);
            // Selector 0 and every value other than 1 and 2 both take a Disposable, but they reach
            // onSubscribe and handleSubscribe respectively.
            default:
                return AiArticleQuestionsController.handleSubscribe(this.viewModel, (Disposable) obj);
        }
    }
}
