package ch.blick.news.widgets.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

import com.google.android.flexbox.FlexboxLayout;

public final class TopThemenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SectionHeaderView header;

  @NonNull
  public final FlexboxLayout topics;

  /**
   * rootView is the LinearLayout that getRoot returns. topics is a FlexboxLayout, so it cannot be
   * mixed up with header at the call site.
   */
  public TopThemenBinding(@NonNull LinearLayout rootView, @NonNull SectionHeaderView header,
      @NonNull FlexboxLayout topics) {
    this.rootView = rootView;
    this.header = header;
    this.topics = topics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
