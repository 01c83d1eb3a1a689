/*
 * Binds the title and summary texts of an ArticleCarouselArticleView. inflate merges the
 * article_carousel_article layout into an existing parent, which therefore acts as the root. bind
 * resolves both texts by id and throws with the resource name of the first one it cannot find.
 */
package ch.blick.news.blickUiComponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselArticleView;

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

  @Override
  @NonNull
  public ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselArticleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleCarouselArticleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's children are added straight into parent; no separate root view is created.
    inflater.inflate(R.layout.article_carousel_article, parent);
    // Binding parent requires that parent is an ArticleCarouselArticleView, otherwise the cast in
    // bind throws ClassCastException after the children were added.
    return bind(parent);
  }

  @NonNull
  public static ArticleCarouselArticleBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the return and falls through to the exception below.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when titleText was found, so a failure here always reports summaryText.
      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }
      // Built only after both lookups succeeded, so neither text field is null.
      return new ArticleCarouselArticleBinding((ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselArticleView) rootView, titleText, summaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
