/*
 * Binds an already inflated topic fragment layout. bind looks for the one required child container
 * below the given root and wraps root and child in a binding. If the child is absent, it throws a
 * NullPointerException that names the missing ID. There is no inflate method here, so callers
 * inflate the layout themselves before calling bind.
 */
package ch.blick.news.topic.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * rootView and topicContainerFrameLayout are both FrameLayouts; the constructor stores whatever it is given, null
 * included.
 */
public final class FragmentTopicBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout topicContainerFrameLayout;

    public FragmentTopicBinding(
            FrameLayout rootView,
            FrameLayout topicContainerFrameLayout) {
        this.rootView = rootView;
        this.topicContainerFrameLayout = topicContainerFrameLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The root passed in must itself be a FrameLayout, or the cast in the return throws
     * ClassCastException even when the child is found.
     */
    public static FragmentTopicBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.topic_container_frame_layout;
            FrameLayout topicContainerFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (topicContainerFrameLayout == null) {
                break missingId;
            }
            return new FragmentTopicBinding((FrameLayout) rootView, topicContainerFrameLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
