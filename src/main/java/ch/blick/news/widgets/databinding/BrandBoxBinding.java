/*
 * Inflates the brand box layout without attaching it and binds five children under a
 * ConstraintLayout root: two TextViews, a MaterialButton, an ImageView and an ImageCreditTextView.
 * inflate looks them up in the order description, button, image, credit, title, and throws a
 * NullPointerException naming the first absent ID. The found views reach the fields by the
 * constructor's parameter order.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.image.ImageCreditTextView;

import com.google.android.material.button.MaterialButton;

public final class BrandBoxBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final MaterialButton actionButton;
    public final ImageView logo;
    public final ImageCreditTextView creditText;
    public final TextView descriptionText;

    /**
     * Fields are filled by position, not by name. The first TextView argument, which inflate takes
     * from R.id.description, becomes titleText. The last one, found under R.id.brand_box_title,
     * becomes descriptionText.
     */
    public BrandBoxBinding(
            ConstraintLayout rootView,
            TextView description,
            MaterialButton button,
            ImageView image,
            ImageCreditTextView credit,
            TextView title) {
        this.rootView = rootView;
        this.titleText = description;
        this.actionButton = button;
        this.logo = image;
        this.creditText = credit;
        this.descriptionText = title;
    }

    public static BrandBoxBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent) {
        // attachToRoot false returns the inflated layout itself; parent only supplies layout
        // parameters and nothing is added to it.
        View rootView = inflater.inflate(R.layout.brand_box, parent, false);

        // id holds the view being looked up, so a missing one can be reported
        int id;

        missingId: {
            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
            if (description == null) {
                break missingId;
            }

            id = R.id.button;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.button);
            if (button == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
            if (image == null) {
                break missingId;
            }

            // The credit lookup result is assigned as an ImageCreditTextView, so a different view
            // class under this ID throws ClassCastException instead of taking the missing-ID path.
            id = R.id.credit;
            ImageCreditTextView credit = (ImageCreditTextView) ViewBindings.findChildViewById(rootView, R.id.credit);
            if (credit == null) {
                break missingId;
            }

            id = R.id.brand_box_title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.brand_box_title);
            if (title == null) {
                break missingId;
            }

            // Reached only when all five views were found. If only the title were absent, id would
            // be R.id.brand_box_title and the exception would name it.
            return new BrandBoxBinding((ConstraintLayout) rootView, description, button, image,
                    credit, title);
        }

        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
