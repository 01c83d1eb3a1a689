package ch.blick.news.widgets.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Has no fields, constructor arguments or inflate factory. getRoot is its only member.
 */
public final class SportEntityScheduleRoundBinding implements ViewBinding {
  @Override
  public View getRoot() {
    return null;
  }
}
