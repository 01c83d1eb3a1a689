/*
 * Wraps an already built FrameLayout as a binding. It has no inflate or bind method, so the caller
 * supplies the root view.
 */
package ch.blick.news.widgets.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class RecipeTagsItemBinding implements ViewBinding {
    private final FrameLayout rootView;

    public RecipeTagsItemBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
