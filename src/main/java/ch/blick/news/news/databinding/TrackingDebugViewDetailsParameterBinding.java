/*
 * Binds the tracking debug parameter row layout: a ConstraintLayout root with a name text and a
 * value text. inflate adds the layout's views to parent. bind checks the name and then the value,
 * throwing for the first one not found.
 */
package ch.blick.news.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class TrackingDebugViewDetailsParameterBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView nameText;
    public final TextView valueText;

    /**
     * Both texts are TextViews, so passing the value before the name still compiles; keep the name
     * first.
     */
    public TrackingDebugViewDetailsParameterBinding(ConstraintLayout rootView, TextView nameText, TextView valueText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static TrackingDebugViewDetailsParameterBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // Attaches to parent immediately; parent must be non-null.
        inflater.inflate(R.layout.tracking_debug_view_details_parameter, parent);
        // parent becomes the root and must be a ConstraintLayout for the cast in bind to succeed.
        return bind(parent);
    }

    public static TrackingDebugViewDetailsParameterBinding bind(View rootView) {
        // Holds the id being sought, which the exception path reads.
        int id;
        missingId: {
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            return new TrackingDebugViewDetailsParameterBinding((ConstraintLayout) rootView, nameText, valueText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
