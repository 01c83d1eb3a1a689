package ch.blick.news.news.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.toolbar.Toolbar;
import ch.blick.news.news.debug.trackingdebug.ui.list.TrackingDebugViewListView;

public final class TrackingDebugViewListBinding implements ViewBinding {
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /**
     * The RecyclerView precedes the Toolbar. Both are kept in final fields that refer to the same
     * instances for this binding's lifetime.
     */
    public TrackingDebugViewListBinding(TrackingDebugViewListView rootView, RecyclerView recyclerView, Toolbar toolbar) {
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
