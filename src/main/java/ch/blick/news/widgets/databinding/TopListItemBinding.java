package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class TopListItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public TopListItemBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  // This binding keeps no reference to a root view.
  @Override
  public View getRoot() {
    // Callers receive null here and must not attach or measure it.
    return null;
  }
}
