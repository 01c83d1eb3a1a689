package ch.blick.news.widgets.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SportScoreboardTennisPlayerScoreBinding implements ViewBinding {
  @NonNull
  public final TextView firstScore;

  @NonNull
  public final TextView secondScore;

  public SportScoreboardTennisPlayerScoreBinding(@NonNull TextView firstScore,
      @NonNull TextView secondScore) {
    this.firstScore = firstScore;
    this.secondScore = secondScore;
  }

  /**
   * getRoot returns firstScore, so this binding has no separate container view. secondScore is
   * reached only through its own field.
   */
  @Override
  @NonNull
  public TextView getRoot() {
    return firstScore;
  }
}
