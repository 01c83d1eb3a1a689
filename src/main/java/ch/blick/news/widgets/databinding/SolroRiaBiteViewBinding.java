/*
 * Binds children inflated into an existing SolroRiaBiteView. inflate attaches the layout's
 * contents to parent and then binds parent itself, so parent is the root and must be a
 * SolroRiaBiteView. bind looks up image, title and duration in that order and throws a
 * NullPointerException naming the first missing ID.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import ch.blick.news.widgets.widgets.solroria.ui.bite.SolroRiaBiteView;

/**
 * Binding for a layout rooted at SolroRiaBiteView: an ImageView, a title TextView and a
 * VideoDurationLabelTextView for duration, stored as passed without checks.
 */
public final class SolroRiaBiteViewBinding implements ViewBinding {
    private final SolroRiaBiteView rootView;

    public final ImageView solroRiaBiteImage;
    public final TextView blickBiteTextView;
    public final VideoDurationLabelTextView videoDurationLabelTextView;

    /**
     * Parameter names differ from the fields: imageView fills solroRiaBiteImage, title fills
     * blickBiteTextView, and duration fills videoDurationLabelTextView.
     */
    public SolroRiaBiteViewBinding(
            SolroRiaBiteView rootView,
            ImageView imageView,
            TextView title,
            VideoDurationLabelTextView duration) {
        this.rootView = rootView;
        this.solroRiaBiteImage = imageView;
        this.blickBiteTextView = title;
        this.videoDurationLabelTextView = duration;
    }

    @Override
    public SolroRiaBiteView getRoot() {
        return rootView;
    }

    public static SolroRiaBiteViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // The two-argument inflate attaches to parent when it is non-null, so the children land
        // below parent and bind(parent) can find them.
        inflater.inflate(R.layout.solro_ria_bite_view, parent);
        return bind(parent);
    }

    public static SolroRiaBiteViewBinding bind(View rootView) {
        // If the image and title are found but the duration label is not, id is R.id.duration at
        // the break, and the exception names it.
        int id;
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.duration;
            VideoDurationLabelTextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }
            return new SolroRiaBiteViewBinding((SolroRiaBiteView) rootView, imageView, title, duration);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
