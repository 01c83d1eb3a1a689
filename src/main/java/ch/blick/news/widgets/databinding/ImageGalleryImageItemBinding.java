/*
 * Binds the image_gallery_image_item layout, a ConstraintLayout root with a required ImageView,
 * inner ConstraintLayout and LoadingIndicatorView. inflate builds the tree without attaching,
 * optionally adds it to parent, and passes it to bind. bind looks up the three children in turn
 * and either builds the binding or throws a NullPointerException naming the first missing id.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

public final class ImageGalleryImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageGalleryImage;

  /**
   * findChildViewById skips the root itself, so this view, found by id container, is never the
   * same object as rootView.
   */
  @NonNull
  public final ConstraintLayout imageGalleryImageContainer;

  @NonNull
  public final LoadingIndicatorView imageGalleryImageProgressIndicator;

  public ImageGalleryImageItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView imageView, @NonNull final ConstraintLayout container,
      @NonNull final LoadingIndicatorView loadingIndicator) {
    this.rootView = rootView;
    this.imageGalleryImage = imageView;
    this.imageGalleryImageContainer = container;
    this.imageGalleryImageProgressIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGalleryImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_gallery_image_item, parent, false);
    // Needs a non-null parent when attachToParent is true. Adding after a non-attaching inflate
    // keeps root the item view that bind casts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageGalleryImageItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, with imageView and container present but no
    // loadingIndicator, the break leaves id at loadingIndicator, and the exception names it.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      LoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      return new ImageGalleryImageItemBinding((ConstraintLayout) rootView, imageView, container, loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
