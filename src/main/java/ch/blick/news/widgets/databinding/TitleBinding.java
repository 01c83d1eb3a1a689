package ch.blick.news.widgets.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

public final class TitleBinding implements ViewBinding {
  @NonNull
  public final SectionHeaderView rootView;

  @NonNull
  public final SectionHeaderView titleHeader;

  /**
   * Both arguments are SectionHeaderView. The first is returned by getRoot and the second becomes
   * titleHeader.
   */
  public TitleBinding(@NonNull SectionHeaderView rootView,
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
