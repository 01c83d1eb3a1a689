package ch.blick.news.sport.ui.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the first and second competitor layouts and one score text view; none may be null.
 */
public final class SportLiveEventLargeTennisItemCompetitorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout firstCompetitor;

  @NonNull
  public final LinearLayout secondCompetitor;

  @NonNull
  public final TextView score;

  public SportLiveEventLargeTennisItemCompetitorBinding(@NonNull LinearLayout firstCompetitor,
      @NonNull LinearLayout secondCompetitor, @NonNull TextView score) {
    this.firstCompetitor = firstCompetitor;
    this.secondCompetitor = secondCompetitor;
    this.score = score;
  }
}
