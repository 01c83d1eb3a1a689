/*
 * Binds a match carousel whose views are inflated straight into a SportMatchCarouselView: a
 * RecyclerView and a section header. inflate appends the sport_match_carousel views to the given
 * parent and then binds that same parent, so parent becomes the root and must be a
 * SportMatchCarouselView. bind finds the recycler view and then the header, throwing a
 * NullPointerException named after the first missing id.
 */
package ch.blick.news.sport.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import ch.blick.news.sport.ui.matchCarousel.SportMatchCarouselView;

public final class SportMatchCarouselBinding implements ViewBinding {
  @NonNull
  private final SportMatchCarouselView rootView;

  @NonNull
  public final RecyclerView sportMatchCarouselRecyclerView;

  @NonNull
  public final SectionHeaderView sportMatchCarouselSectionHeaderView;

  public SportMatchCarouselBinding(@NonNull SportMatchCarouselView rootView,
      @NonNull RecyclerView sportMatchCarouselRecyclerView, @NonNull SectionHeaderView sportMatchCarouselSectionHeaderView) {
    this.rootView = rootView;
    this.sportMatchCarouselRecyclerView = sportMatchCarouselRecyclerView;
    this.sportMatchCarouselSectionHeaderView = sportMatchCarouselSectionHeaderView;
  }

  @Override
  @NonNull
  public SportMatchCarouselView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportMatchCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Passing parent as root attaches the inflated views to it, so parent itself is bound rather
    // than a returned view.
    inflater.inflate(R.layout.sport_match_carousel, parent);
    return bind(parent);
  }

  @NonNull
  public static SportMatchCarouselBinding bind(@NonNull View rootView) {
    int id;
    // The recycler view is checked before the header; with both missing, only
    // sport_match_carousel_recycler_view is reported.
    missingId: {
      id = R.id.sport_match_carousel_recycler_view;
      RecyclerView sportMatchCarouselRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sportMatchCarouselRecyclerView == null) {
        break missingId;
      }

      id = R.id.sport_match_carousel_section_header_view;
      SectionHeaderView sportMatchCarouselSectionHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (sportMatchCarouselSectionHeaderView == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the view is not a SportMatchCarouselView.
      return new SportMatchCarouselBinding((SportMatchCarouselView) rootView, sportMatchCarouselRecyclerView, sportMatchCarouselSectionHeaderView);
    }
    // Reached only through a break, with id set to the failed lookup; getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
