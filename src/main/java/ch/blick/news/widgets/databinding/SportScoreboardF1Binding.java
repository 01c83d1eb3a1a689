package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.f1.SportScoreboardF1View;

/**
 * View binding for layout sport_scoreboard_f1: holds the views that its callers use.
 */
public final class SportScoreboardF1Binding implements ViewBinding {
  @NonNull
  private final SportScoreboardF1View rootView;

  private SportScoreboardF1Binding(@NonNull SportScoreboardF1View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SportScoreboardF1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SportScoreboardF1Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.sport_scoreboard_f1, parent);
    return bind(parent);
  }

  @NonNull
  public static SportScoreboardF1Binding bind(@NonNull View rootView) {
    return new SportScoreboardF1Binding((SportScoreboardF1View) rootView);
  }
}
