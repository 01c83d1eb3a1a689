package ch.blick.news.widgets.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Constructor-only binding. getRoot returns awayScore, and homeScore is reached only through its
 * field.
 */
public final class SportScoreboardHockeyGoalBinding implements ViewBinding {
  @NonNull
  public final TextView awayScore;

  @NonNull
  public final TextView homeScore;

  public SportScoreboardHockeyGoalBinding(@NonNull TextView awayScore,
      @NonNull TextView homeScore) {
    this.awayScore = awayScore;
    this.homeScore = homeScore;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return awayScore;
  }
}
