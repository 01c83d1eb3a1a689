package ch.blick.news.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * Binding for a ConstraintLayout-rooted layout with three TextViews and a FrameLayout button
 * container. The three TextViews share a type, so passing them out of order compiles silently.
 */
public final class TopicUnfollowBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView action;
    public final TextView message;
    public final TextView title;
    public final FrameLayout buttonContainer;

    public TopicUnfollowBinding(
            ConstraintLayout rootView,
            TextView action,
            TextView message,
            TextView title,
            FrameLayout buttonContainer) {
        this.rootView = rootView;
        this.action = action;
        this.message = message;
        this.title = title;
        this.buttonContainer = buttonContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TopicUnfollowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.topic_unfollow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TopicUnfollowBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.action;
            TextView action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.buttonContainer;
            FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }
            return new TopicUnfollowBinding((ConstraintLayout) rootView, action, message, title, buttonContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
