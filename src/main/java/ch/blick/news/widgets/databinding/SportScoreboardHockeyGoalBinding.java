/*
 * Inflates sport_scoreboard_hockey_goal and binds it, with its root TextView as awayScore and a
 * second TextView as homeScore. inflate builds the view detached, attaches it to parent only on
 * request, then calls bind. bind resolves homeScore and throws a NullPointerException naming that
 * id if it is missing.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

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
    // awayScore holds the root view, so this returns the root.
    return awayScore;
  }

  @NonNull
  public static SportScoreboardHockeyGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sport_scoreboard_hockey_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportScoreboardHockeyGoalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homeScore;
      // View.findViewById checks the root itself as well as its descendants, so a root carrying
      // this id also satisfies the lookup.
      TextView homeScore = rootView.findViewById(id);
      if (homeScore == null) {
        break missingId;
      }
      // The root must be a TextView; it is stored as awayScore.
      return new SportScoreboardHockeyGoalBinding((TextView) rootView, homeScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
