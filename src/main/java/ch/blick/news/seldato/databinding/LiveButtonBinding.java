/*
 * Wraps an existing LiveButton view with its icon and label. Only bind is provided; it finds the
 * icon and then the label, and throws naming the first one absent.
 */
package ch.blick.news.seldato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.seldato.ui.customview.LiveButton;

public final class LiveButtonBinding implements ViewBinding {
    private final LiveButton rootView;

    public final ImageView icon;
    public final TextView label;

    public LiveButtonBinding(LiveButton rootView, ImageView icon, TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static LiveButtonBinding bind(View rootView) {
        // Holds the id being sought for the error path.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Checked only after the icon was found; if both are missing, the icon is reported.
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            // Throws ClassCastException if rootView is not a LiveButton.
            return new LiveButtonBinding((LiveButton) rootView, icon, label);
        }
        // Converts the id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
