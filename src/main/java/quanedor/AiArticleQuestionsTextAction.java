/*
 * Like AiArticleQuestionsAction, but each instance also holds one question's TextView. It passes
 * that TextView along with the clicked View to one of two static handlers picked by caseIndex and
 * returns that handler's result.
 */
package quanedor;

import android.view.View;
import android.widget.TextView;

import ch.blick.news.widgets.widgets.ai.article.questions.ui.AiArticleQuestionsView;

import kotlin.jvm.functions.Function1;

// Click handler for a question TextView; caseIndex selects the handled click.
public final class AiArticleQuestionsTextAction implements Function1 {

    public final int caseIndex;

    public final AiArticleQuestionsView questionsView;

    /**
     * Passed to the handler alongside the clicked View as a separate argument; the two need not be
     * the same object.
     */
    public final TextView textView;

    public AiArticleQuestionsTextAction(AiArticleQuestionsView aiArticleQuestionsView, TextView textView, int caseIndex) {
        this.caseIndex = caseIndex;
        this.questionsView = aiArticleQuestionsView;
        this.textView = textView;
    }

    @Override
    public final Object invoke(Object obj) {
        int caseIndex = this.caseIndex;
        TextView textView = this.textView;
        AiArticleQuestionsView aiArticleQuestionsView = this.questionsView;
        // A non-View argument fails this cast before either handler runs.
        View view = (View) obj;
        switch (caseIndex) {
            case 0:
                return AiArticleQuestionsView.forwardQuestionTextTap(aiArticleQuestionsView, textView, view);
            // Index 0 selects the tap handler; every other value, negatives included, selects the
            // click handler.
            default:
                return AiArticleQuestionsView.forwardQuestionTextClick(aiArticleQuestionsView, textView, view);
        }
    }
}
