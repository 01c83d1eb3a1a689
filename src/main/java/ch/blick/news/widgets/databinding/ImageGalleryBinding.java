/*
 * Binds the image_gallery layout, a ConstraintLayout root with eleven required descendants. They
 * run from the outer frames, scroll host and ViewPager2, through the navigation arrows, the text
 * fields and the credit view, to a separator and two Guidelines. Three inflate overloads narrow
 * down to one that inflates without attaching, optionally adds the root to parent, and hands it to
 * bind. bind looks up each child in declaration order and either builds the binding or throws a
 * NullPointerException naming the first id it failed to find.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ch.blick.news.R;
import ch.blick.news.base.ui.NestedScrollableHost;
import ch.blick.news.blickUiComponents.arrowsNavigation.ArrowsNavigationView;
import ch.blick.news.blickUiComponents.image.ImageCreditTextView;

/**
 * View binding for layout image_gallery: holds the views that its callers use.
 */
public final class ImageGalleryBinding implements ViewBinding {
  /**
   * Private, unlike the child fields. Callers reach the root through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout imageGalleryRootContainer;

  @NonNull
  public final FrameLayout imageGalleryContainer;

  @NonNull
  public final NestedScrollableHost scrollHost;

  @NonNull
  public final ViewPager2 imageGalleryViewPager;

  @NonNull
  public final ArrowsNavigationView arrowsNavigation;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageCreditTextView imageCredit;

  /**
   * Typed as plain View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View imageGalleryImageSeparator;

  /**
   * Guideline lookups are required like the others, so a layout without them fails bind.
   */
  @NonNull
  public final Guideline imageGalleryInfoLeftGuideline;

  @NonNull
  public final Guideline imageGalleryInfoRightGuideline;

  public ImageGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout imageGalleryRootContainer, @NonNull FrameLayout imageGalleryContainer, @NonNull NestedScrollableHost scrollHost, @NonNull ViewPager2 imageGalleryViewPager, @NonNull ArrowsNavigationView arrowsNavigation, @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageCreditTextView imageCredit, @NonNull View imageGalleryImageSeparator, @NonNull Guideline imageGalleryInfoLeftGuideline, @NonNull Guideline imageGalleryInfoRightGuideline) {
    this.rootView = rootView;
    this.imageGalleryRootContainer = imageGalleryRootContainer;
    this.imageGalleryContainer = imageGalleryContainer;
    this.scrollHost = scrollHost;
    this.imageGalleryViewPager = imageGalleryViewPager;
    this.arrowsNavigation = arrowsNavigation;
    this.title = title;
    this.subtitle = subtitle;
    this.imageCredit = imageCredit;
    this.imageGalleryImageSeparator = imageGalleryImageSeparator;
    this.imageGalleryInfoLeftGuideline = imageGalleryInfoLeftGuideline;
    this.imageGalleryInfoRightGuideline = imageGalleryInfoRightGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Same as the three-argument form with attachToParent false. Here parent only shapes the
    // layout parameters of the root.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ImageGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_gallery, parent, false);
    // addView follows a non-attaching inflate so that root stays the inflated ConstraintLayout,
    // which bind casts. parent must be non-null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGalleryBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break at any step leaves the
    // exception naming that view. Example: if every view up to imageCredit is found but
    // image_gallery_image_separator is absent, the ninth check breaks and the message names
    // image_gallery_image_separator.
    missingId: {
      id = R.id.image_gallery_root_container;
      FrameLayout imageGalleryRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryRootContainer == null) {
        break missingId;
      }

      id = R.id.image_gallery_container;
      FrameLayout imageGalleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryContainer == null) {
        break missingId;
      }

      id = R.id.scroll_host;
      NestedScrollableHost scrollHost = ViewBindings.findChildViewById(rootView, id);
      if (scrollHost == null) {
        break missingId;
      }

      id = R.id.image_gallery_view_pager;
      ViewPager2 imageGalleryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryViewPager == null) {
        break missingId;
      }

      id = R.id.arrows_navigation;
      ArrowsNavigationView arrowsNavigation = ViewBindings.findChildViewById(rootView, id);
      if (arrowsNavigation == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.image_credit;
      ImageCreditTextView imageCredit = ViewBindings.findChildViewById(rootView, id);
      if (imageCredit == null) {
        break missingId;
      }

      id = R.id.image_gallery_image_separator;
      View imageGalleryImageSeparator = ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryImageSeparator == null) {
        break missingId;
      }

      id = R.id.image_gallery_info_left_guideline;
      Guideline imageGalleryInfoLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryInfoLeftGuideline == null) {
        break missingId;
      }

      id = R.id.image_gallery_info_right_guideline;
      Guideline imageGalleryInfoRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (imageGalleryInfoRightGuideline == null) {
        break missingId;
      }

      // The root is cast only once all eleven children are found. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ImageGalleryBinding((ConstraintLayout) rootView, imageGalleryRootContainer, imageGalleryContainer, scrollHost, imageGalleryViewPager, arrowsNavigation, title, subtitle, imageCredit, imageGalleryImageSeparator, imageGalleryInfoLeftGuideline, imageGalleryInfoRightGuideline);
    }
    // Reached only through a break out of the labelled block. The successful path returns inside
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
