package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.toolbar.Toolbar;
import ch.blick.news.news.debug.trackingdebug.ui.details.TrackingDebugViewDetailsView;

public final class TrackingDebugViewDetailsBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final Toolbar toolbar;

    /**
     * rootLayout is the inner LinearLayout passed second, separate from the details view passed
     * first. The toolbar and title text follow.
     */
    public TrackingDebugViewDetailsBinding(TrackingDebugViewDetailsView rootView, LinearLayout rootLayout, Toolbar toolbar, TextView titleText) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
