/*
 * Inflates the bundle header without attaching it and binds two TextViews under a ConstraintLayout
 * root. inflate looks up R.id.subtitle and then R.id.bundle_header_title and throws a
 * NullPointerException naming the first one absent. It passes the two views to the constructor in
 * that order.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class BundleHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView bundleHeaderCtaText;
    public final TextView subtitleText;

    /**
     * Assignment is positional: the view found under R.id.subtitle is stored in
     * bundleHeaderCtaText, and the one under R.id.bundle_header_title in subtitleText.
     */
    public BundleHeaderBinding(
            ConstraintLayout rootView,
            TextView subtitle,
            TextView title) {
        this.rootView = rootView;
        this.bundleHeaderCtaText = subtitle;
        this.subtitleText = title;
    }

    public static BundleHeaderBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.bundle_header, parent, false);

        // id holds the view being looked up, so a missing one can be reported
        int id;

        // If the subtitle exists but the title does not, id is R.id.bundle_header_title when the
        // break lands, and that resource name ends the message.
        missingId: {
            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.bundle_header_title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.bundle_header_title);
            if (title == null) {
                break missingId;
            }

            return new BundleHeaderBinding((ConstraintLayout) rootView, subtitle, title);
        }

        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
