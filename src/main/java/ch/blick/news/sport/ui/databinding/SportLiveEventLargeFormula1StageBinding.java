package ch.blick.news.sport.ui.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Formula 1 stage row: the constraint layout itself plus its title and subtitle text views.
 */
public final class SportLiveEventLargeFormula1StageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout stageLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public SportLiveEventLargeFormula1StageBinding(@NonNull ConstraintLayout stageLayout,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.stageLayout = stageLayout;
    this.title = title;
    this.subtitle = subtitle;
  }
}
