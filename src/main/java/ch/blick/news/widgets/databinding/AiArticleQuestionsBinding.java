/*
 * Inflates a layout whose root is a FrameLayout and exposes that same view twice, as root and as
 * the questions container, so no child is searched for. The result is never attached to parent;
 * parent only shapes the inflated view's layout parameters.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

public final class AiArticleQuestionsBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout aiArticleQuestionsContainer;

    public AiArticleQuestionsBinding(
            FrameLayout rootView,
            FrameLayout container) {
        this.rootView = rootView;
        this.aiArticleQuestionsContainer = container;
    }

    public static AiArticleQuestionsBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.ai_article_questions, parent, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        FrameLayout frameLayout = (FrameLayout) rootView;

        return new AiArticleQuestionsBinding(frameLayout, frameLayout);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
