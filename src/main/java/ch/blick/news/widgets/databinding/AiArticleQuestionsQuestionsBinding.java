package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout-rooted block: a LinearLayout question list, a divider typed only
 * as View, and a headline TextView.
 */
public final class AiArticleQuestionsQuestionsBinding implements ViewBinding {
    public final LinearLayout questionList;
    public final View divider;
    public final TextView headline;

    public AiArticleQuestionsQuestionsBinding(
            ConstraintLayout rootView,
            LinearLayout questionList,
            View divider,
            TextView headline) {
        this.questionList = questionList;
        this.divider = divider;
        this.headline = headline;
    }
}
