package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class TopThemenItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public TopThemenItemBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  // This binding keeps no reference to a root view.
  @Override
  public View getRoot() {
    // Null is returned, so any caller using the root must check first.
    return null;
  }
}
