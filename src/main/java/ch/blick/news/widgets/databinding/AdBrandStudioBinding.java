/*
 * Inflates the ad brand layout without attaching it and binds its one required ImageView. inflate
 * does the lookup itself instead of through a separate bind method. It throws a
 * NullPointerException naming the ID when the logo is absent.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class AdBrandStudioBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView logo;

    public AdBrandStudioBinding(
            ConstraintLayout rootView,
            ImageView logo) {
        this.rootView = rootView;
        this.logo = logo;
    }

    public static AdBrandStudioBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent) {
        // Passing false keeps the view detached even when parent is given, so the caller must add
        // getRoot() to a container itself.
        View rootView = inflater.inflate(R.layout.ad_brand_studio, parent, false);
        ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logo);
        if (logo == null) {
            final String resourceName = rootView.getResources().getResourceName(R.id.logo);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new AdBrandStudioBinding((ConstraintLayout) rootView, logo);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
