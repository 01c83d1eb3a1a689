package ch.blick.news.widgets.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

/**
 * Constructor-only binding; the four views are stored unchecked, so callers must pass non-null
 * ones.
 */
public final class ImageGalleryImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LoadingIndicatorView loadingIndicator;

  public ImageGalleryImageItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView imageView, @NonNull final ConstraintLayout container,
      @NonNull final LoadingIndicatorView loadingIndicator) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.container = container;
    this.loadingIndicator = loadingIndicator;
  }
}
