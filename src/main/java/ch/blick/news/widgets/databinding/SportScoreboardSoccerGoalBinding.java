package ch.blick.news.widgets.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Constructor-only binding. getRoot returns awayScore, while homeScore is available only through
 * its field.
 */
public final class SportScoreboardSoccerGoalBinding implements ViewBinding {
  @NonNull
  public final TextView awayScore;

  @NonNull
  public final TextView homeScore;

  public SportScoreboardSoccerGoalBinding(@NonNull TextView awayScore,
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
