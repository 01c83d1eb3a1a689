package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Has no fields or factory. getRoot is its only member.
 */
public final class SportScoreboardSkiRacerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public SportScoreboardSkiRacerBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SportScoreboardSkiRacerBinding bind(View rootView) {
    return new SportScoreboardSkiRacerBinding((FrameLayout) rootView);
  }
}
