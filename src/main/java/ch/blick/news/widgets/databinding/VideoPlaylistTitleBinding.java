/*
 * Binds a layout whose root is a SectionHeaderView containing a child SectionHeaderView with id
 * titleHeader.
 */
package ch.blick.news.widgets.databinding;

import ch.blick.news.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

public final class VideoPlaylistTitleBinding implements ViewBinding {
  @NonNull
  public final SectionHeaderView rootView;

  /**
   * Holds the child found under R.id.titleHeader, a view distinct from rootView.
   */
  @NonNull
  public final SectionHeaderView secondaryHeader;

  public VideoPlaylistTitleBinding(@NonNull SectionHeaderView rootView,
      @NonNull SectionHeaderView titleHeader) {
    this.rootView = rootView;
    this.secondaryHeader = titleHeader;
  }

  @Override
  @NonNull
  public SectionHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlaylistTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing titleHeader child ends the block and makes the method throw a
      // NullPointerException naming that resource. The root is cast only after the lookup
      // succeeds.
      id = R.id.titleHeader;
      SectionHeaderView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      return new VideoPlaylistTitleBinding((SectionHeaderView) rootView, titleHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
