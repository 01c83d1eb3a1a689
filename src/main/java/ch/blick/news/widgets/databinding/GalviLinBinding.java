/*
 * Inflates the galvi_lin layout, finds the ad banner view and the ad label by id, and returns them
 * with the root ConstraintLayout. The root is exposed twice, as rootView and as adContainer. A
 * missing banner or label makes inflate throw a NullPointerException naming that id.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.valneza.ringieradsdk.external.ads.banner.GalviLinBannerView;

public final class GalviLinBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final GalviLinBannerView adBannerView;

  public final ConstraintLayout adContainer;

  public final TextView adLabel;

  public GalviLinBinding(ConstraintLayout rootView,
      GalviLinBannerView adBannerView, ConstraintLayout adContainer,
      TextView adLabel) {
    this.rootView = rootView;
    this.adBannerView = adBannerView;
    this.adContainer = adContainer;
    this.adLabel = adLabel;
  }

  public static GalviLinBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.galvi_lin, parent, false);
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // The banner is checked before the label, so when both are missing the error names
    // galvi_lin_ad_banner_view.
    missingId: {
      id = R.id.galvi_lin_ad_banner_view;
      GalviLinBannerView adBannerView = (GalviLinBannerView) ViewBindings.findChildViewById(rootView, id);
      if (adBannerView == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than looked up and cannot cause a
      // missing-id error. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout adContainer = (ConstraintLayout) rootView;

      id = R.id.galvi_lin_ad_label;
      TextView adLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      return new GalviLinBinding((ConstraintLayout) rootView, adBannerView, adContainer, adLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
