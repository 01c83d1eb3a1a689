package ch.blick.news.widgets.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Constructor-only binding; it stores the image and text views without checking them.
 */
public final class LinkCarouselItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public LinkCarouselItemBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView imageView, @NonNull final TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }
}
