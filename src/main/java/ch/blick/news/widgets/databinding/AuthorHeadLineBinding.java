package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for an author headline rooted at a LinearLayout; all five children are required at
 * inflate time.
 */
public final class AuthorHeadLineBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView authorDate;
    public final ShapeableImageView authorImage;
    public final TextView authorTitle;
    public final TextView stripTitle;
    public final GridLayout gridLayout;

    public AuthorHeadLineBinding(
            LinearLayout rootView,
            TextView authorDate,
            ShapeableImageView authorImage,
            TextView authorTitle,
            TextView stripTitle,
            GridLayout gridLayout) {
        this.rootView = rootView;
        this.authorDate = authorDate;
        this.authorImage = authorImage;
        this.authorTitle = authorTitle;
        this.stripTitle = stripTitle;
        this.gridLayout = gridLayout;
    }

    public static AuthorHeadLineBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent) {
        View rootView = inflater.inflate(2131623983, parent, false);

        // id holds the view being looked up, so a missing one can be reported
        int id;

        // Each id is set before its lookup so the error below names the first missing view; later
        // ones are not checked.
        missingId: {
            id = 2131427571;
            TextView authorDate = (TextView) ViewBindings.findChildViewById(rootView, 2131427571);
            if (authorDate == null) {
                break missingId;
            }

            id = 2131427572;
            ShapeableImageView authorImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131427572);
            if (authorImage == null) {
                break missingId;
            }

            id = 2131427573;
            TextView authorTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131427573);
            if (authorTitle == null) {
                break missingId;
            }

            id = 2131427574;
            TextView stripTitle = (TextView) ViewBindings.findChildViewById(rootView, 2131427574);
            if (stripTitle == null) {
                break missingId;
            }

            id = 2131427575;
            GridLayout gridLayout = (GridLayout) ViewBindings.findChildViewById(rootView, 2131427575);
            if (gridLayout == null) {
                break missingId;
            }

            // The root cast happens last, after every child is found; a non-LinearLayout root
            // throws ClassCastException instead of the missing-view error.
            return new AuthorHeadLineBinding((LinearLayout) rootView, authorDate, authorImage,
                    authorTitle, stripTitle, gridLayout);
        }

        // Throwing NullPointerException keeps the failure type for a missing required view the
        // same across these bindings.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
