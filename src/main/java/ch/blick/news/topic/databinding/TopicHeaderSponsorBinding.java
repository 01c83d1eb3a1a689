/*
 * Inflates the sponsor header layout and binds its image and text children. inflate never lets the
 * inflater attach the view; it adds the view to parent itself only on request. It then hands the
 * new root to bind, which looks up the image first and the text second.
 */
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
 * Binding for a ConstraintLayout-rooted header exposing an ImageView sponsorImage and a TextView sponsorText,
 * assigned exactly as passed.
 */
public final class TopicHeaderSponsorBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView sponsorImage;
    public final TextView sponsorText;

    public TopicHeaderSponsorBinding(
            ConstraintLayout rootView,
            ImageView sponsorImage,
            TextView sponsorText) {
        this.rootView = rootView;
        this.sponsorImage = sponsorImage;
        this.sponsorText = sponsorText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TopicHeaderSponsorBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Because attachToRoot is false, parent only supplies layout parameters. The return value
        // is the inflated ConstraintLayout, which is what bind expects as its root.
        View root = inflater.inflate(R.layout.topic_header_sponsor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TopicHeaderSponsorBinding bind(View rootView) {
        int id;
        // On a break, id still holds the ID that failed. Example: with the image present and the
        // text absent, id is R.id.sponsor_text, so the exception names the text view. The root is
        // cast to ConstraintLayout only after both lookups succeed.
        missingId: {
            id = R.id.sponsor_image;
            ImageView sponsorImage = ViewBindings.findChildViewById(rootView, id);
            if (sponsorImage == null) {
                break missingId;
            }

            id = R.id.sponsor_text;
            TextView sponsorText = ViewBindings.findChildViewById(rootView, id);
            if (sponsorText == null) {
                break missingId;
            }
            return new TopicHeaderSponsorBinding((ConstraintLayout) rootView, sponsorImage, sponsorText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
