package ch.blick.news.sport.ui.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Tennis stage row: its layout, a title and two separate score texts.
 */
public final class SportLiveEventLargeTennisStageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout stageLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView firstScore;

  @NonNull
  public final TextView secondScore;

  /**
   * Scores are taken first then second, so swapping these arguments swaps which score each field
   * shows.
   */
  public SportLiveEventLargeTennisStageBinding(@NonNull ConstraintLayout stageLayout,
      @NonNull TextView title, @NonNull TextView firstScore, @NonNull TextView secondScore) {
    this.stageLayout = stageLayout;
    this.title = title;
    this.firstScore = firstScore;
    this.secondScore = secondScore;
  }
}
