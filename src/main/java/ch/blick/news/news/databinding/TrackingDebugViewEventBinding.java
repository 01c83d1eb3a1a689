/*
 * Wraps an existing tracking debug event view, the TrackingDebugViewEventView itself, with its
 * name, time and detail texts. Only bind is offered; it checks name, time and detail in that order
 * and throws naming the first one absent.
 */
package ch.blick.news.news.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.news.debug.trackingdebug.ui.list.event.TrackingDebugViewEventView;

public final class TrackingDebugViewEventBinding implements ViewBinding {
    private final TrackingDebugViewEventView rootView;

    public final TextView detailText;
    public final TextView nameText;
    public final TextView timeText;

    /**
     * All three are TextViews, so the compiler does not check the order name, time, detail.
     */
    public TrackingDebugViewEventBinding(TrackingDebugViewEventView rootView, TextView nameText, TextView timeText, TextView detailText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.timeText = timeText;
        this.detailText = detailText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static TrackingDebugViewEventBinding bind(View rootView) {
        // The last id looked up, used to name the missing view.
        int id;
        missingId: {
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Reached only when nameText exists; with name and time both absent, the message names
            // R.id.nameText.
            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.detailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }
            // Throws ClassCastException unless rootView is a TrackingDebugViewEventView.
            return new TrackingDebugViewEventBinding((TrackingDebugViewEventView) rootView, nameText, timeText, detailText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
