/*
 * Wraps a FrameLayout supplied by the caller as a ViewBinding; nothing is inflated or looked up,
 * and getRoot returns that layout.
 */
package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class SportScoreboardF1RacerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public SportScoreboardF1RacerBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
