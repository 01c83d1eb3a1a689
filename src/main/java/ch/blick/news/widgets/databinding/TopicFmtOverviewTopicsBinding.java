package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class TopicFmtOverviewTopicsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public TopicFmtOverviewTopicsBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  // This binding keeps no reference to a root view.
  @Override
  public View getRoot() {
    // Callers get null from getRoot and need a null check.
    return null;
  }
}
