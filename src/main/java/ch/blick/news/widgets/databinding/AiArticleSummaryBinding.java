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

/**
 * Binding for the article summary layout; every looked-up child is required, and inflate fails if
 * any lookup comes back null.
 */
public final class AiArticleSummaryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final LinearLayout bulletList;
    public final ConstraintLayout footer;
    public final ImageView badgeImage;
    public final TextView badgeText;
    public final View separator;
    public final TextView footerText;
    public final View secondDivider;
    public final ImageView iconImage;
    public final TextView summaryText;

    public AiArticleSummaryBinding(
            ConstraintLayout rootView,
            TextView titleText,
            LinearLayout bulletList,
            ConstraintLayout footer,
            ImageView badgeImage,
            TextView badgeText,
            View separator,
            TextView footerText,
            View secondDivider,
            ImageView iconImage,
            TextView summaryText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.bulletList = bulletList;
        this.footer = footer;
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
        this.separator = separator;
        this.footerText = footerText;
        this.secondDivider = secondDivider;
        this.iconImage = iconImage;
        this.summaryText = summaryText;
    }

    public static AiArticleSummaryBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent) {
        View rootView = inflater.inflate(2131623976, parent, false);

        // id holds the view being looked up, so a missing one can be reported
        int id;

        // Checks run in this order and stop at the first null, so only the earliest missing view
        // is named in the error even if several are absent.
        missingId: {
            id = 2131427487;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131427487);
            if (titleText == null) {
                break missingId;
            }

            id = 2131427488;
            LinearLayout bulletList = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131427488);
            if (bulletList == null) {
                break missingId;
            }

            // The root cast sits between lookups: a wrong root type surfaces as ClassCastException
            // only once titleText and bulletList were found.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = 2131427490;
            ConstraintLayout footer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131427490);
            if (footer == null) {
                break missingId;
            }

            id = 2131427491;
            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131427491);
            if (badgeImage == null) {
                break missingId;
            }

            id = 2131427492;
            TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, 2131427492);
            if (badgeText == null) {
                break missingId;
            }

            id = 2131427493;
            View separator = ViewBindings.findChildViewById(rootView, 2131427493);
            if (separator == null) {
                break missingId;
            }

            id = 2131427494;
            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, 2131427494);
            if (footerText == null) {
                break missingId;
            }

            id = 2131427495;
            View secondDivider = ViewBindings.findChildViewById(rootView, 2131427495);
            if (secondDivider == null) {
                break missingId;
            }

            id = 2131427496;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131427496);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131427497;
            // This view must exist for inflation to succeed, yet no field keeps it, so callers
            // cannot reach it through this binding.
            if ((ImageView) ViewBindings.findChildViewById(rootView, 2131427497) == null) {
                break missingId;
            }

            id = 2131427498;
            TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, 2131427498);
            if (summaryText == null) {
                break missingId;
            }

            // Argument order must match the constructor; several neighbours share a type
            // (TextView, View, ImageView), so a swap still compiles.
            return new AiArticleSummaryBinding(root, titleText, bulletList, footer, badgeImage,
                    badgeText, separator, footerText, secondDivider, iconImage, summaryText);
        }

        // Reached only via break, with id still set to the lookup that returned null.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
