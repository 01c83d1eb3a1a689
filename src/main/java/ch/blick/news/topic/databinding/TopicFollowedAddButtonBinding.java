/*
 * Wraps an already inflated FrameLayout as the binding root. It has no child views and no inflate
 * or bind method, so callers create it with the constructor.
 */
package ch.blick.news.topic.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class TopicFollowedAddButtonBinding implements ViewBinding {
    private final FrameLayout rootView;

    public TopicFollowedAddButtonBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
