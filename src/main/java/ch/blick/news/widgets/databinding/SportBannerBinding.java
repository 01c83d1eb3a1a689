/*
 * Inflates the sport_banner layout and binds a logo image, a divider view and a title text, looked
 * up by id in that order, with the root ConstraintLayout. The first missing child makes inflate
 * throw a NullPointerException naming its id.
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

public final class SportBannerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout sportBannerContainer;

  public final ImageView sportBannerImage;

  public final View divider;

  public final TextView sportBannerTitle;

  /**
   * Parameters map to differently named fields: logoImage goes to sportBannerImage and titleText
   * goes to sportBannerTitle.
   */
  public SportBannerBinding(ConstraintLayout rootView,
      ConstraintLayout container, ImageView logoImage, View divider,
      TextView titleText) {
    this.rootView = rootView;
    this.sportBannerContainer = container;
    this.sportBannerImage = logoImage;
    this.divider = divider;
    this.sportBannerTitle = titleText;
  }

  public static SportBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.sport_banner, parent, false);
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child is present.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.sport_banner_logo_image;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.sport_banner_divider;
      // The divider stays a plain View, so any view type under sport_banner_divider passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.sport_banner_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The same root instance is passed for both the root and the container, so from this factory
      // rootView and sportBannerContainer are one view.
      return new SportBannerBinding(container, container, logoImage, divider,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
