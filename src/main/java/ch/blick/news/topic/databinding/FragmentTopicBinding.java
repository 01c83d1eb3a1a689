package ch.blick.news.topic.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * rootView and container are both FrameLayouts; the constructor stores whatever it is given, null
 * included.
 */
public final class FragmentTopicBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout container;

    public FragmentTopicBinding(
            FrameLayout rootView,
            FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }
}
