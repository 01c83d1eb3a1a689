/*
 * Wraps an existing view, passed to bind, whose root FrameLayout holds two SportMatchCarouselView
 * children found under the ids matchCarousel and relatedMatchCarousel. There is no inflate method,
 * so the root must already exist when bind is called.
 */
package ch.blick.news.widgets.databinding;

import ch.blick.news.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselView;

public final class SportEntityRelatedMatchesBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final SportMatchCarouselView sportEntityRelatedMatchesCarouselView;

  public final SportMatchCarouselView relatedMatchCarousel;

  public SportEntityRelatedMatchesBinding(FrameLayout rootView, SportMatchCarouselView matchCarousel,
      SportMatchCarouselView relatedMatchCarousel) {
    this.rootView = rootView;
    // The view under R.id.matchCarousel is stored as sportEntityRelatedMatchesCarouselView, while
    // relatedMatchCarousel keeps its id's name.
    this.sportEntityRelatedMatchesCarouselView = matchCarousel;
    this.relatedMatchCarousel = relatedMatchCarousel;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportEntityRelatedMatchesBinding bind(@NonNull View rootView) {
    int id;
    // matchCarousel is checked first, so if both are absent the exception names matchCarousel. The
    // generic lookups take their type from the variable, so a view of another type under either id
    // throws ClassCastException at the assignment.
    missingId: {
      id = R.id.matchCarousel;
      SportMatchCarouselView matchCarousel = ViewBindings.findChildViewById(rootView, id);
      if (matchCarousel == null) {
        break missingId;
      }

      id = R.id.relatedMatchCarousel;
      SportMatchCarouselView relatedMatchCarousel = ViewBindings.findChildViewById(rootView, id);
      if (relatedMatchCarousel == null) {
        break missingId;
      }

      // The root cast happens only after both children are found and throws ClassCastException if
      // the view is not a FrameLayout.
      return new SportEntityRelatedMatchesBinding((FrameLayout) rootView, matchCarousel, relatedMatchCarousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
