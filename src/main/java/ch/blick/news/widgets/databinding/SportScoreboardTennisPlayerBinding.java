package ch.blick.news.widgets.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Constructor-only binding. getRoot returns firstRow, while secondRow and score are reached only
 * through their fields.
 */
public final class SportScoreboardTennisPlayerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView score;

  public SportScoreboardTennisPlayerBinding(@NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull TextView score) {
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.score = score;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return firstRow;
  }
}
