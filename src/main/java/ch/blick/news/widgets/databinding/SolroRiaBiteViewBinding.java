package ch.blick.news.widgets.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.videoDurationLabel.VideoDurationLabelTextView;
import ch.blick.news.widgets.widgets.solroria.ui.bite.SolroRiaBiteView;

/**
 * Binding for a layout rooted at SolroRiaBiteView: an ImageView, a title TextView and a
 * VideoDurationLabelTextView for duration, stored as passed without checks.
 */
public final class SolroRiaBiteViewBinding implements ViewBinding {
    public final ImageView imageView;
    public final TextView title;
    public final VideoDurationLabelTextView duration;

    public SolroRiaBiteViewBinding(
            SolroRiaBiteView rootView,
            ImageView imageView,
            TextView title,
            VideoDurationLabelTextView duration) {
        this.imageView = imageView;
        this.title = title;
        this.duration = duration;
    }
}
