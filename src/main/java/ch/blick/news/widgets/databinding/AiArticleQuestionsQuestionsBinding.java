package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * Binding for a ConstraintLayout-rooted block: a LinearLayout question list, a divider typed only
 * as View, and a headline TextView.
 */
public final class AiArticleQuestionsQuestionsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout questionList;
    public final View divider;
    public final TextView headline;

    public AiArticleQuestionsQuestionsBinding(
            ConstraintLayout rootView,
            LinearLayout questionList,
            View divider,
            TextView headline) {
        this.rootView = rootView;
        this.questionList = questionList;
        this.divider = divider;
        this.headline = headline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AiArticleQuestionsQuestionsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_article_questions_questions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AiArticleQuestionsQuestionsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.questionList;
            LinearLayout questionList = ViewBindings.findChildViewById(rootView, id);
            if (questionList == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.headline;
            TextView headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }
            return new AiArticleQuestionsQuestionsBinding((ConstraintLayout) rootView, questionList, divider, headline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
