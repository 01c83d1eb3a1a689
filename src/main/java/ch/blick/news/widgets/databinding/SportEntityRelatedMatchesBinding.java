package ch.blick.news.widgets.databinding;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselView;

/**
 * Has no rootView field and no inflate. Both carousels must be supplied by the caller.
 */
public final class SportEntityRelatedMatchesBinding implements ViewBinding {
  public final SportMatchCarouselView matchCarousel;

  public final SportMatchCarouselView relatedMatchCarousel;

  public SportEntityRelatedMatchesBinding(SportMatchCarouselView matchCarousel,
      SportMatchCarouselView relatedMatchCarousel) {
    this.matchCarousel = matchCarousel;
    this.relatedMatchCarousel = relatedMatchCarousel;
  }
}
