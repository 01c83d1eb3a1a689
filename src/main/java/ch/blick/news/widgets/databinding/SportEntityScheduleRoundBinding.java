/*
 * Wraps a FrameLayout the caller has already created as a ViewBinding; there is no inflation or
 * lookup, and getRoot returns that layout.
 */
package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class SportEntityScheduleRoundBinding implements ViewBinding {
  private final FrameLayout rootView;

  public SportEntityScheduleRoundBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
