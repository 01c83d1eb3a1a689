package ch.blick.news.sport.ui.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselView;

/**
 * Handles to the carousel's RecyclerView and its SectionHeaderView; the SportMatchCarouselView
 * root is only a constructor argument.
 */
public final class SportMatchCarouselBinding implements ViewBinding {
  @NonNull
  public final RecyclerView carousel;

  @NonNull
  public final SectionHeaderView header;

  public SportMatchCarouselBinding(@NonNull SportMatchCarouselView rootView,
      @NonNull RecyclerView carousel, @NonNull SectionHeaderView header) {
    this.carousel = carousel;
    this.header = header;
  }
}
