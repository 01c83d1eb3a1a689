package ch.blick.news.widgets.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Has no fields or factory. getRoot is its only member.
 */
public final class SportScoreboardF1RacerBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
