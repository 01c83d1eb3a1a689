/*
 * Wraps an existing FrameLayout as the root of the loading state. It is built only through the
 * constructor, with no inflation or lookup of its own.
 */
package ch.blick.news.widgets.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class AiArticleQuestionsLoadingBinding implements ViewBinding {
    private final FrameLayout rootView;

    public AiArticleQuestionsLoadingBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
