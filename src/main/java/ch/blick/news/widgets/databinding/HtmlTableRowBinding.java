package ch.blick.news.widgets.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no fields or members of its own.
 */
public final class HtmlTableRowBinding implements ViewBinding {
    private final FrameLayout rootView;

    public HtmlTableRowBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
