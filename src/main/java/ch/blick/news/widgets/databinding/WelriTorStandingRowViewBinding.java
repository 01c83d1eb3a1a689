package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout welri_tor_standing_row_view: holds the views that its callers use.
 */
public final class WelriTorStandingRowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout welriTorStandingRow;

  @NonNull
  public final View welriTorStandingRowLine;

  @NonNull
  public final TextView welriTorStandingRowRank;

  @NonNull
  public final ImageView welriTorStandingRowImage;

  @NonNull
  public final TextView welriTorStandingRowTeamName;

  @NonNull
  public final TextView welriTorStandingRowGamesPlayed;

  @NonNull
  public final TextView welriTorStandingRowGoalDifference;

  @NonNull
  public final TextView welriTorStandingRowPoints;

  @NonNull
  public final TextView welriTorStandingRowScores;

  public WelriTorStandingRowViewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout welriTorStandingRow, @NonNull View welriTorStandingRowLine, @NonNull TextView welriTorStandingRowRank, @NonNull ImageView welriTorStandingRowImage, @NonNull TextView welriTorStandingRowTeamName, @NonNull TextView welriTorStandingRowGamesPlayed, @NonNull TextView welriTorStandingRowGoalDifference, @NonNull TextView welriTorStandingRowPoints, @NonNull TextView welriTorStandingRowScores) {
    this.rootView = rootView;
    this.welriTorStandingRow = welriTorStandingRow;
    this.welriTorStandingRowLine = welriTorStandingRowLine;
    this.welriTorStandingRowRank = welriTorStandingRowRank;
    this.welriTorStandingRowImage = welriTorStandingRowImage;
    this.welriTorStandingRowTeamName = welriTorStandingRowTeamName;
    this.welriTorStandingRowGamesPlayed = welriTorStandingRowGamesPlayed;
    this.welriTorStandingRowGoalDifference = welriTorStandingRowGoalDifference;
    this.welriTorStandingRowPoints = welriTorStandingRowPoints;
    this.welriTorStandingRowScores = welriTorStandingRowScores;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelriTorStandingRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelriTorStandingRowViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.welri_tor_standing_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelriTorStandingRowViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.welri_tor_standing_row;
      LinearLayout welriTorStandingRow = ViewBindings.findChildViewById(rootView, id);
      if (welriTorStandingRow == null) {
        break missingId;
      }

      id = R.id.welri_tor_standing_row_line;
      View welriTorStandingRowLine = ViewBindings.findChildViewById(rootView, id);
      if (welriTorStandingRowLine == null) {
        break missingId;
      }

      id = R.id.welri_tor_standing_row_rank;
      TextView welriTorStandingRowRank = ViewBindings.findChildViewById(rootView, id);
      if (welriTorStandingRowRank == null) {
        break missingId;
      }

      id = R.id.welri_tor_standing_row_image;
      ImageView welriTorStandingRowImage = ViewBindings.findChildViewById(rootView, id);
      if (welriTorStandingRowImage == null) {
        break missingId;
      }

      id = R.id.welri_tor_standing_row_team_name;
      TextView welriTorStandingRowTeamName = ViewBindings.findChildViewById(rootView, id);
      if (welriTorStandingRowTeamName == null) {
        break missingId;
      }

      id = R.id.welri_tor_standing_row_games_played;
      TextView welriTorStandingRowGamesPlayed = ViewBindings.findChildViewById(rootView, id);
      if (welriTorStandingRowGamesPlayed == null) {
        break missingId;
      }

      id = R.id.welri_tor_standing_row_goal_difference;
      TextView welriTorStandingRowGoalDifference = ViewBindings.findChildViewById(rootView, id);
      if (welriTorStandingRowGoalDifference == null) {
        break missingId;
      }

      id = R.id.welri_tor_standing_row_points;
      TextView welriTorStandingRowPoints = ViewBindings.findChildViewById(rootView, id);
      if (welriTorStandingRowPoints == null) {
        break missingId;
      }

      id = R.id.welri_tor_standing_row_scores;
      TextView welriTorStandingRowScores = ViewBindings.findChildViewById(rootView, id);
      if (welriTorStandingRowScores == null) {
        break missingId;
      }

      return new WelriTorStandingRowViewBinding((ConstraintLayout) rootView, welriTorStandingRow, welriTorStandingRowLine, welriTorStandingRowRank, welriTorStandingRowImage, welriTorStandingRowTeamName, welriTorStandingRowGamesPlayed, welriTorStandingRowGoalDifference, welriTorStandingRowPoints, welriTorStandingRowScores);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
