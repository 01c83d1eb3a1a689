package ch.blick.news.topic.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout-rooted layout with three TextViews and a FrameLayout button
 * container. The three TextViews share a type, so passing them out of order compiles silently.
 */
public final class TopicUnfollowBinding implements ViewBinding {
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
        this.action = action;
        this.message = message;
        this.title = title;
        this.buttonContainer = buttonContainer;
    }
}
