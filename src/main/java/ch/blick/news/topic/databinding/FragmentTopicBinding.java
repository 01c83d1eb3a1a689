package ch.blick.news.topic.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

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

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentTopicBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            return new FragmentTopicBinding((FrameLayout) rootView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
