package ch.blick.news.widgets.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields and no inflate, so it binds no views of its own.
 */
public final class RecipeIngredientBinding implements ViewBinding {
    private final FrameLayout rootView;

    public RecipeIngredientBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
