package ch.blick.news.blickUiComponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.arrowsNavigation.ArrowsNavigationView;
import ch.blick.news.blickUiComponents.carousel.article.ArticleCarouselView;

/**
 * View binding for layout article_carousel: holds the views that its callers use.
 */
public final class ArticleCarouselBinding implements ViewBinding {
  @NonNull
  private final ArticleCarouselView rootView;

  @NonNull
  public final RecyclerView d;

  @NonNull
  public final ArrowsNavigationView a;

  @NonNull
  public final View b;

  @NonNull
  public final View c;

  @NonNull
  public final TextView e;

  private ArticleCarouselBinding(@NonNull ArticleCarouselView rootView,
      @NonNull RecyclerView d,
      @NonNull ArrowsNavigationView a,
      @NonNull View b,
      @NonNull View c,
      @NonNull TextView e) {
    this.rootView = rootView;
    this.d = d;
    this.a = a;
    this.b = b;
    this.c = c;
    this.e = e;
  }

  @Override
  @NonNull
  public ArticleCarouselView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleCarouselBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.article_carousel, parent);
    return bind(parent);
  }

  @NonNull
  public static ArticleCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.d;
      RecyclerView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.a;
      ArrowsNavigationView a = ViewBindings.findChildViewById(rootView, id);
      if (a == null) {
        break missingId;
      }

      id = R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.e;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      return new ArticleCarouselBinding((ArticleCarouselView) rootView, d, a, b, c, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
