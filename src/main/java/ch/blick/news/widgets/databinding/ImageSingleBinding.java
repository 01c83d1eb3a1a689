/*
 * Wraps the image_single layout, a FrameLayout root with seven required descendants: a TextView, a
 * ConstraintLayout, an ImageCreditTextView, an ImageView, two Guidelines and a plain View. inflate
 * checks them through nested ifs in a fixed order. Only when every one is found does it build the
 * binding; otherwise it falls out to a NullPointerException naming the last id tried. Each
 * constructor parameter is named after its layout id and stored in a field with a different name,
 * for example description into title.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.blickUiComponents.image.ImageCreditTextView;
import ch.blick.news.widgets.R;

public final class ImageSingleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from the view with id description.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout imageSingleContainer;

  @NonNull
  public final ImageCreditTextView imageCredit;

  /**
   * Filled from the view with id imageLoader.
   */
  @NonNull
  public final ImageView imageSingleImage;

  @NonNull
  public final Guideline imageSingleInfoLeftGuideline;

  @NonNull
  public final Guideline imageSingleInfoRightGuideline;

  /**
   * Same object as rootView, because inflate passes the root for both.
   */
  @NonNull
  public final FrameLayout imageSingleRootContainer;

  /**
   * Filled from the view with id topGuideline and typed as plain View, so any view class with that
   * id passes.
   */
  @NonNull
  public final View imageSingleSeparator;

  public ImageSingleBinding(@NonNull final FrameLayout rootView, @NonNull final TextView description,
      @NonNull final ConstraintLayout descriptionView, @NonNull final ImageCreditTextView imageCredit,
      @NonNull final ImageView imageLoader, @NonNull final Guideline leftGuideline,
      @NonNull final Guideline rightGuideline, @NonNull final FrameLayout torLayout,
      @NonNull final View topGuideline) {
    this.rootView = rootView;
    this.title = description;
    this.imageSingleContainer = descriptionView;
    this.imageCredit = imageCredit;
    this.imageSingleImage = imageLoader;
    this.imageSingleInfoLeftGuideline = leftGuideline;
    this.imageSingleInfoRightGuideline = rightGuideline;
    this.imageSingleRootContainer = torLayout;
    this.imageSingleSeparator = topGuideline;
  }

  @NonNull
  public static ImageSingleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    final View root = inflater.inflate(R.layout.image_single, parent, false);
    // id is reassigned before each lookup, so falling out of any nested if leaves it on the
    // missing view. Example: if description, descriptionView, imageCredit and imageLoader are
    // found but leftGuideline is not, id holds leftGuideline's id when the exception is built.
    int id = R.id.description;
    final TextView description = (TextView) ViewBindings.findChildViewById(root, id);
    if (description != null) {
      id = R.id.descriptionView;
      final ConstraintLayout descriptionView = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
      if (descriptionView != null) {
        id = R.id.imageCredit;
        final ImageCreditTextView imageCredit = (ImageCreditTextView) ViewBindings.findChildViewById(root, id);
        if (imageCredit != null) {
          id = R.id.imageLoader;
          final ImageView imageLoader = (ImageView) ViewBindings.findChildViewById(root, id);
          if (imageLoader != null) {
            id = R.id.leftGuideline;
            final Guideline leftGuideline = (Guideline) ViewBindings.findChildViewById(root, id);
            if (leftGuideline != null) {
              id = R.id.rightGuideline;
              final Guideline rightGuideline = (Guideline) ViewBindings.findChildViewById(root, id);
              if (rightGuideline != null) {
                // The root is cast only after the first six lookups succeed. If any of them fails,
                // the root is never cast.
                final FrameLayout torLayout = (FrameLayout) root;
                id = R.id.topGuideline;
                final View topGuideline = ViewBindings.findChildViewById(root, id);
                if (topGuideline != null) {
                  return new ImageSingleBinding(torLayout, description, descriptionView, imageCredit, imageLoader, leftGuideline, rightGuideline, torLayout, topGuideline);
                }
              }
            }
          }
        }
      }
    }
    final String name = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
