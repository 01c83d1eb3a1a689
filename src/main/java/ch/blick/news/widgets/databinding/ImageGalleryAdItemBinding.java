/*
 * Binds the image_gallery_ad_item layout, a ConstraintLayout holding a GalviLinBannerView, an
 * inner ConstraintLayout and a TextView. inflate creates the tree, optionally adds it to parent,
 * and passes it to bind. bind checks the three children in a fixed order and stops at the first
 * one absent, whose id goes into the error.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.valneza.ringieradsdk.external.ads.banner.GalviLinBannerView;

public final class ImageGalleryAdItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GalviLinBannerView imageGalleryAdBannerView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView imageGalleryAdLabelText;

  public ImageGalleryAdItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final GalviLinBannerView adBannerView, @NonNull final ConstraintLayout adContainer,
      @NonNull final TextView textView) {
    this.rootView = rootView;
    this.imageGalleryAdBannerView = adBannerView;
    this.container = adContainer;
    this.imageGalleryAdLabelText = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGalleryAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so root is the inflated ConstraintLayout. Attaching afterwards with addView
    // keeps that, but needs a non-null parent.
    View root = inflater.inflate(R.layout.image_gallery_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGalleryAdItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the view just looked up. Example: if adBannerView and
    // adContainer exist but textView does not, the third check breaks with id equal to textView's
    // id, and that name goes into the exception.
    missingId: {
      id = R.id.adBannerView;
      GalviLinBannerView adBannerView = ViewBindings.findChildViewById(rootView, id);
      if (adBannerView == null) {
        break missingId;
      }

      id = R.id.adContainer;
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      // The root is cast last, after all three children are found. A root of another type throws
      // ClassCastException here.
      return new ImageGalleryAdItemBinding((ConstraintLayout) rootView, adBannerView, adContainer, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
