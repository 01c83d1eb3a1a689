package ch.blick.news.widgets.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselView;

import com.google.android.material.button.MaterialButton;

/**
 * Constructor-only binding. carousel and button are fixed at construction, and getRoot returns the
 * LinearLayout passed as root.
 */
public final class SportRelatedMatchesBinding implements ViewBinding {
  @NonNull
  public final SportMatchCarouselView carousel;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout root;

  public SportRelatedMatchesBinding(@NonNull LinearLayout root,
      @NonNull SportMatchCarouselView carousel, @NonNull MaterialButton button) {
    this.root = root;
    this.carousel = carousel;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
