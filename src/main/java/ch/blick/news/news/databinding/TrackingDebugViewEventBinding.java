package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.news.debug.trackingdebug.ui.list.event.TrackingDebugViewEventView;

public final class TrackingDebugViewEventBinding implements ViewBinding {
    public final TextView detailText;
    public final TextView nameText;
    public final TextView timeText;

    /**
     * Three TextViews are passed in name, time, detail order, which differs from the field order.
     * A reordered call compiles silently.
     */
    public TrackingDebugViewEventBinding(TrackingDebugViewEventView rootView, TextView nameText, TextView timeText, TextView detailText) {
        this.nameText = nameText;
        this.timeText = timeText;
        this.detailText = detailText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
