package ch.blick.news.widgets.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

public final class VideoPlaylistTitleBinding implements ViewBinding {
  @NonNull
  public final SectionHeaderView rootView;

  @NonNull
  public final SectionHeaderView titleHeader;

  /**
   * Both are SectionHeaderView. Argument order decides which is the root from getRoot and which is
   * titleHeader.
   */
  public VideoPlaylistTitleBinding(@NonNull SectionHeaderView rootView,
      @NonNull SectionHeaderView titleHeader) {
    this.rootView = rootView;
    this.titleHeader = titleHeader;
  }

  @Override
  @NonNull
  public SectionHeaderView getRoot() {
    return rootView;
  }
}
