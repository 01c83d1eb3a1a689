/*
 * Adapts a Kotlin one-argument function to the click handlers of AiArticleQuestionsView. The
 * clicked View is forwarded, with the stored view, to one of three static handlers chosen by
 * caseIndex, and that handler's result is returned.
 */
package quanedor;

import android.view.View;

import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsView;

import kotlin.jvm.functions.Function1;

// Click handler for AiArticleQuestionsView; caseIndex selects the handled click.
public final class AiArticleQuestionsAction implements Function1 {

    public final int caseIndex;

    public final AiArticleQuestionsView questionsView;

    public AiArticleQuestionsAction(AiArticleQuestionsView aiArticleQuestionsView, int caseIndex) {
        this.caseIndex = caseIndex;
        this.questionsView = aiArticleQuestionsView;
    }

    @Override
    public final Object invoke(Object obj) {
        int caseIndex = this.caseIndex;
        AiArticleQuestionsView aiArticleQuestionsView = this.questionsView;
        // The cast runs before the switch, so a non-View argument fails whatever the index.
        View view = (View) obj;
        switch (caseIndex) {
            case 0:
                return AiArticleQuestionsView.forwardDismissClick(aiArticleQuestionsView, view);
            case 1:
                return AiArticleQuestionsView.onCloseClick(aiArticleQuestionsView, view);
            // Every index besides 0 and 1, negatives included, reaches forwardBackClick.
            default:
                return AiArticleQuestionsView.forwardBackClick(aiArticleQuestionsView, view);
        }
    }
}
