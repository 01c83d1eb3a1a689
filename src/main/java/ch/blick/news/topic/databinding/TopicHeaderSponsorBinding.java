package ch.blick.news.topic.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout-rooted header exposing an ImageView logo and a TextView label,
 * assigned exactly as passed.
 */
public final class TopicHeaderSponsorBinding implements ViewBinding {
    public final ImageView logo;
    public final TextView label;

    public TopicHeaderSponsorBinding(
            ConstraintLayout rootView,
            ImageView logo,
            TextView label) {
        this.logo = logo;
        this.label = label;
    }
}
