package ch.blick.news.sport.ui.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only view is the competitors container, also the sole constructor argument.
 */
public final class SportLiveEventLargeTennisCompetitorsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout competitorsContainer;

  public SportLiveEventLargeTennisCompetitorsBinding(@NonNull LinearLayout competitorsContainer) {
    this.competitorsContainer = competitorsContainer;
  }
}
