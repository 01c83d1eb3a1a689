/*
 * Inflates sport_scoreboard_tennis_player and binds its LinearLayout root, a nested LinearLayout
 * with id secondRow, and a score TextView. inflate creates the view detached, attaches it to
 * parent when asked, and calls bind. bind finds secondRow and then score, and throws a
 * NullPointerException naming the first id that is missing.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class SportScoreboardTennisPlayerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout scoreboardPlayerLinearLayout;

  @NonNull
  public final TextView score;

  public SportScoreboardTennisPlayerBinding(@NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull TextView score) {
    this.firstRow = firstRow;
    // The secondRow view is stored in scoreboardPlayerLinearLayout, while firstRow receives the
    // root.
    this.scoreboardPlayerLinearLayout = secondRow;
    this.score = score;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // firstRow holds the root view, so this returns the root.
    return firstRow;
  }

  @NonNull
  public static SportScoreboardTennisPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.sport_scoreboard_tennis_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportScoreboardTennisPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // After a break, id names the failed lookup, for example R.id.score when secondRow was
      // found.
      id = R.id.secondRow;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }
      // The root must be a LinearLayout; it becomes firstRow.
      return new SportScoreboardTennisPlayerBinding((LinearLayout) rootView, secondRow, score);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
