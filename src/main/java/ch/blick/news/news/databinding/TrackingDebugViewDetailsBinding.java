/*
 * Binds the tracking debug details layout, rooted at the TrackingDebugViewDetailsView itself, to a
 * linear layout, a toolbar and a title text. inflate adds the layout's views to that view. bind
 * finds the three children in order and throws for the first one missing.
 */
package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.toolbar.Toolbar;
import ch.blick.news.news.debug.trackingdebug.ui.details.TrackingDebugViewDetailsView;

public final class TrackingDebugViewDetailsBinding implements ViewBinding {
    private final TrackingDebugViewDetailsView rootView;

    /**
     * Looked up by id, unlike the rootLayout fields in the other bindings, which are the root
     * itself.
     */
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final Toolbar toolbar;

    public TrackingDebugViewDetailsBinding(TrackingDebugViewDetailsView rootView, LinearLayout rootLayout, Toolbar toolbar, TextView titleText) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static TrackingDebugViewDetailsBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // The two-argument inflate attaches to parent; parent must be non-null.
        inflater.inflate(R.layout.tracking_debug_view_details, parent);
        // parent is the root, so it must be the TrackingDebugViewDetailsView.
        return bind(parent);
    }

    public static TrackingDebugViewDetailsBinding bind(View rootView) {
        // The id under lookup. A tree lacking rootLayout fails first and reports R.id.rootLayout
        // even if the other two are also absent.
        int id;
        missingId: {
            id = R.id.rootLayout;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a TrackingDebugViewDetailsView.
            return new TrackingDebugViewDetailsBinding((TrackingDebugViewDetailsView) rootView, rootLayout, toolbar, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
