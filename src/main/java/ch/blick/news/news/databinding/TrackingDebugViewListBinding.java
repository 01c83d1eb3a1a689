/*
 * Binds the tracking debug list layout, rooted at the TrackingDebugViewListView itself, to a
 * RecyclerView and a toolbar. inflate adds the layout's views to that view. bind checks the
 * RecyclerView and then the toolbar, throwing for the first one missing.
 */
package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.toolbar.Toolbar;
import ch.blick.news.news.debug.trackingdebug.ui.list.TrackingDebugViewListView;

public final class TrackingDebugViewListBinding implements ViewBinding {
    private final TrackingDebugViewListView rootView;

    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public TrackingDebugViewListBinding(TrackingDebugViewListView rootView, RecyclerView recyclerView, Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static TrackingDebugViewListBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // The two-argument inflate attaches to parent, which must not be null.
        inflater.inflate(R.layout.tracking_debug_view_list, parent);
        // parent is bound as root and has to be the TrackingDebugViewListView.
        return bind(parent);
    }

    public static TrackingDebugViewListBinding bind(View rootView) {
        // Holds the id being sought for the error message.
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Checked only once recyclerView was found; if both are absent, the message names
            // R.id.recyclerView.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is of another type.
            return new TrackingDebugViewListBinding((TrackingDebugViewListView) rootView, recyclerView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
