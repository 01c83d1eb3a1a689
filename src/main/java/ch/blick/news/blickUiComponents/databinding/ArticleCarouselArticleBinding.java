package ch.blick.news.blickUiComponents.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselArticleView;

/**
 * Both text views and the root are final, so rebinding to another inflated view needs a new
 * binding.
 */
public final class ArticleCarouselArticleBinding implements ViewBinding {
  @NonNull
  private final ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselArticleView
      rootView;

  @NonNull public final TextView titleText;

  @NonNull public final TextView summaryText;

  public ArticleCarouselArticleBinding(
      @NonNull ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselArticleView rootView,
      @NonNull TextView titleText, @NonNull TextView summaryText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.summaryText = summaryText;
  }

  /**
   * Typed return lets callers use ArticleCarouselArticleView members directly.
   */
  @Override
  @NonNull
  public ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselArticleView getRoot() {
    return rootView;
  }
}
