/*
 * Wraps one answer view holder as a no-argument Kotlin function whose result is one of five values
 * the holder provides, chosen by caseId. Each invoke asks the holder again, and this class keeps
 * no result between calls.
 */
package app.commenting.answer;

import ch.blick.news.news.commenting.ui.answer.AnswerViewHolder;

import kotlin.jvm.functions.Function0;

public final class AnswerHolderAction implements Function0 {
    public final int caseId;
    public final AnswerViewHolder holder;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                Object obj = AnswerViewHolder.provideFirstValue(this.holder);
                return obj;
            case 1:
                Object obj2 = AnswerViewHolder.provideSecondValue(this.holder);
                return obj2;
            case 2:
                Object obj3 = AnswerViewHolder.provideThirdValue(this.holder);
                return obj3;
            case 3:
                Object obj4 = AnswerViewHolder.provideFourthValue(this.holder);
                return obj4;
            // Ids 0 to 3 map to the first four providers in order; any other id, including a
            // negative one, returns the fifth.
            default:
                Object obj5 = AnswerViewHolder.provideFifthValue(this.holder);
                return obj5;
        }
    }

    /**
     * Holder first, id second; both fields stay fixed for the object's lifetime.
     */
    public AnswerHolderAction(AnswerViewHolder answerViewHolder, int i) {
        this.caseId = i;
        this.holder = answerViewHolder;
    }
}
