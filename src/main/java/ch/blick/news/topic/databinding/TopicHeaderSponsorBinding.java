package ch.blick.news.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * Binding for a ConstraintLayout-rooted header exposing an ImageView logo and a TextView label,
 * assigned exactly as passed.
 */
public final class TopicHeaderSponsorBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView logo;
    public final TextView label;

    public TopicHeaderSponsorBinding(
            ConstraintLayout rootView,
            ImageView logo,
            TextView label) {
        this.rootView = rootView;
        this.logo = logo;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TopicHeaderSponsorBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.topic_header_sponsor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TopicHeaderSponsorBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            return new TopicHeaderSponsorBinding((ConstraintLayout) rootView, logo, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
