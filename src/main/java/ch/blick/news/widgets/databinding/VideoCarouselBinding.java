package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

/**
 * View binding for layout video_carousel: holds the views that its callers use.
 */
public final class VideoCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SectionHeaderView sectionHeaderView;

  @NonNull
  public final View videoCarouselGradientLeftView;

  @NonNull
  public final View videoCarouselGradientRightView;

  private VideoCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull SectionHeaderView sectionHeaderView,
      @NonNull View videoCarouselGradientLeftView,
      @NonNull View videoCarouselGradientRightView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sectionHeaderView = sectionHeaderView;
    this.videoCarouselGradientLeftView = videoCarouselGradientLeftView;
    this.videoCarouselGradientRightView = videoCarouselGradientRightView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCarouselBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sectionHeaderView;
      SectionHeaderView sectionHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderView == null) {
        break missingId;
      }

      id = R.id.videoCarouselGradientLeftView;
      View videoCarouselGradientLeftView = ViewBindings.findChildViewById(rootView, id);
      if (videoCarouselGradientLeftView == null) {
        break missingId;
      }

      id = R.id.videoCarouselGradientRightView;
      View videoCarouselGradientRightView = ViewBindings.findChildViewById(rootView, id);
      if (videoCarouselGradientRightView == null) {
        break missingId;
      }

      return new VideoCarouselBinding((LinearLayout) rootView, recyclerView, sectionHeaderView, videoCarouselGradientLeftView, videoCarouselGradientRightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
