package ch.blick.news.sport.ui.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only view is the racers container, which is also its sole constructor argument.
 */
public final class SportLiveEventLargeFormula1RacersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout racersContainer;

  public SportLiveEventLargeFormula1RacersBinding(@NonNull LinearLayout racersContainer) {
    this.racersContainer = racersContainer;
  }
}
