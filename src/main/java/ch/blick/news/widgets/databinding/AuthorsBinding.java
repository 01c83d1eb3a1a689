/*
 * Inflates the authors layout without attaching it and binds a title, an icon, two LinearLayout
 * lists and a footer title under a ConstraintLayout root. All lookups happen inside inflate, in
 * the order title, icon, first list, second list, footer. The first absent view ends the labeled
 * block, and a NullPointerException naming its ID is thrown.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class AuthorsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView title;
    public final ImageView icon;
    public final LinearLayout firstList;
    public final LinearLayout secondList;
    public final TextView titleFooter;

    public AuthorsBinding(
            ConstraintLayout rootView,
            TextView title,
            ImageView icon,
            LinearLayout firstList,
            LinearLayout secondList,
            TextView titleFooter) {
        this.rootView = rootView;
        this.title = title;
        this.icon = icon;
        this.firstList = firstList;
        this.secondList = secondList;
        this.titleFooter = titleFooter;
    }

    public static AuthorsBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent) {
        // With attachToRoot false, the inflater returns the new layout, not parent, and the caller
        // still has to add getRoot() to a container.
        View rootView = inflater.inflate(R.layout.authors, parent, false);

        // id holds the view being looked up, so a missing one can be reported
        int id;

        missingId: {
            id = R.id.authors_title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.authors_title);
            if (title == null) {
                break missingId;
            }

            id = R.id.authors_icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.authors_icon);
            if (icon == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout before the list lookups. With a root of another
            // type, ClassCastException is thrown here, before any missing-ID report for the lists
            // or footer.
            ConstraintLayout root = (ConstraintLayout) rootView;

            // If title and icon exist but the first list does not, id is R.id.firstList at the
            // break and that name goes into the message.
            id = R.id.firstList;
            LinearLayout firstList = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.firstList);
            if (firstList == null) {
                break missingId;
            }

            id = R.id.secondList;
            LinearLayout secondList = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.secondList);
            if (secondList == null) {
                break missingId;
            }

            id = R.id.titleFooter;
            TextView titleFooter = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleFooter);
            if (titleFooter == null) {
                break missingId;
            }

            return new AuthorsBinding(root, title, icon, firstList, secondList, titleFooter);
        }

        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
