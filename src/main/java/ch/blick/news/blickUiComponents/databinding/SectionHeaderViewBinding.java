package ch.blick.news.blickUiComponents.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

public final class SectionHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView rootView;

  /**
   * headerContainer is a FrameLayout held apart from the root; getRoot returns the
   * SectionHeaderView, not this container.
   */
  @NonNull public final FrameLayout headerContainer;

  @NonNull public final ImageView headerIcon;

  @NonNull public final TextView headerTitle;

  public SectionHeaderViewBinding(
      @NonNull ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView rootView,
      @NonNull FrameLayout headerContainer, @NonNull ImageView headerIcon,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView getRoot() {
    return rootView;
  }
}
