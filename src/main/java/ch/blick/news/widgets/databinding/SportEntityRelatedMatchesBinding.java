package ch.blick.news.widgets.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselView;

/**
 * Has no rootView field and no inflate. Both carousels must be supplied by the caller.
 */
public final class SportEntityRelatedMatchesBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final SportMatchCarouselView matchCarousel;

  public final SportMatchCarouselView relatedMatchCarousel;

  public SportEntityRelatedMatchesBinding(FrameLayout rootView, SportMatchCarouselView matchCarousel,
      SportMatchCarouselView relatedMatchCarousel) {
    this.rootView = rootView;
    this.matchCarousel = matchCarousel;
    this.relatedMatchCarousel = relatedMatchCarousel;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
