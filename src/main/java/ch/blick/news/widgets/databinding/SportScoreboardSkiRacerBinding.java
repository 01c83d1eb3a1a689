/*
 * Inflates sport_scoreboard_ski_racer, or binds an already inflated copy of it. It exposes a
 * LinearLayout root and four children: a position TextView, a team-logo ImageView, a team-name
 * TextView and a goals TextView. The one-argument inflate delegates with a null parent and no
 * attaching. The three-argument inflate creates the view detached, optionally adds it to parent,
 * and calls bind. bind looks up the four ids in order and throws a NullPointerException naming the
 * first one missing.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout sport_scoreboard_ski_racer: holds the views that its callers use.
 */
public final class SportScoreboardSkiRacerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView racerScoreboardPosition;

  @NonNull
  public final ImageView racerScoreboardTeamLogo;

  @NonNull
  public final TextView racerScoreboardTeamName;

  @NonNull
  public final TextView racerScoreboardGoals;

  public SportScoreboardSkiRacerBinding(@NonNull LinearLayout rootView, @NonNull TextView racerScoreboardPosition, @NonNull ImageView racerScoreboardTeamLogo, @NonNull TextView racerScoreboardTeamName, @NonNull TextView racerScoreboardGoals) {
    this.rootView = rootView;
    this.racerScoreboardPosition = racerScoreboardPosition;
    this.racerScoreboardTeamLogo = racerScoreboardTeamLogo;
    this.racerScoreboardTeamName = racerScoreboardTeamName;
    this.racerScoreboardGoals = racerScoreboardGoals;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout parameters
   * from a container, and nothing is attached.
   */
  @NonNull
  public static SportScoreboardSkiRacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportScoreboardSkiRacerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflating with true would return
    // parent instead of the row, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.sport_scoreboard_ski_racer, parent, false);
    // A true flag with a null parent fails on addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportScoreboardSkiRacerBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup. After a break it identifies the one that failed, for
    // example racer_scoreboard_team_name when the position and logo were found.
    missingId: {
      id = R.id.racer_scoreboard_position;
      TextView racerScoreboardPosition = ViewBindings.findChildViewById(rootView, id);
      if (racerScoreboardPosition == null) {
        break missingId;
      }

      id = R.id.racer_scoreboard_team_logo;
      ImageView racerScoreboardTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (racerScoreboardTeamLogo == null) {
        break missingId;
      }

      id = R.id.racer_scoreboard_team_name;
      TextView racerScoreboardTeamName = ViewBindings.findChildViewById(rootView, id);
      if (racerScoreboardTeamName == null) {
        break missingId;
      }

      id = R.id.racer_scoreboard_goals;
      TextView racerScoreboardGoals = ViewBindings.findChildViewById(rootView, id);
      if (racerScoreboardGoals == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the four children are passed in lookup order, which matches
      // the constructor's parameters.
      return new SportScoreboardSkiRacerBinding((LinearLayout) rootView, racerScoreboardPosition, racerScoreboardTeamLogo, racerScoreboardTeamName, racerScoreboardGoals);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
