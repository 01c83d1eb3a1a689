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
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.hockey.SportScoreboardHockeyView;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

/**
 * View binding for layout sport_scoreboard_hockey: holds the views that its callers use.
 */
public final class SportScoreboardHockeyBinding implements ViewBinding {
  @NonNull
  private final SportScoreboardHockeyView rootView;

  @NonNull
  public final TeaserLabelView matchStatusLabel;

  @NonNull
  public final ImageView homeTeamLogo;

  @NonNull
  public final TextView homeTeamName;

  @NonNull
  public final ImageView awayTeamLogo;

  @NonNull
  public final TextView awayTeamName;

  @NonNull
  public final TextView vsText;

  @NonNull
  public final TextView current;

  @NonNull
  public final TextView scoreExplanation;

  @NonNull
  public final TextView periods;

  @NonNull
  public final View sportScoreboardHockeySeparator;

  @NonNull
  public final LinearLayout sportScoreboardHomeScoresLinearLayout;

  @NonNull
  public final LinearLayout sportScoreboardAwayScoresLinearLayout;

  public SportScoreboardHockeyBinding(@NonNull SportScoreboardHockeyView rootView, @NonNull TeaserLabelView matchStatusLabel, @NonNull ImageView homeTeamLogo, @NonNull TextView homeTeamName, @NonNull ImageView awayTeamLogo, @NonNull TextView awayTeamName, @NonNull TextView vsText, @NonNull TextView current, @NonNull TextView scoreExplanation, @NonNull TextView periods, @NonNull View sportScoreboardHockeySeparator, @NonNull LinearLayout sportScoreboardHomeScoresLinearLayout, @NonNull LinearLayout sportScoreboardAwayScoresLinearLayout) {
    this.rootView = rootView;
    this.matchStatusLabel = matchStatusLabel;
    this.homeTeamLogo = homeTeamLogo;
    this.homeTeamName = homeTeamName;
    this.awayTeamLogo = awayTeamLogo;
    this.awayTeamName = awayTeamName;
    this.vsText = vsText;
    this.current = current;
    this.scoreExplanation = scoreExplanation;
    this.periods = periods;
    this.sportScoreboardHockeySeparator = sportScoreboardHockeySeparator;
    this.sportScoreboardHomeScoresLinearLayout = sportScoreboardHomeScoresLinearLayout;
    this.sportScoreboardAwayScoresLinearLayout = sportScoreboardAwayScoresLinearLayout;
  }

  @Override
  @NonNull
  public SportScoreboardHockeyView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportScoreboardHockeyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.sport_scoreboard_hockey, parent);
    return bind(parent);
  }

  @NonNull
  public static SportScoreboardHockeyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.match_status_label;
      TeaserLabelView matchStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (matchStatusLabel == null) {
        break missingId;
      }

      id = R.id.home_team_logo;
      ImageView homeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamLogo == null) {
        break missingId;
      }

      id = R.id.home_team_name;
      TextView homeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamName == null) {
        break missingId;
      }

      id = R.id.away_team_logo;
      ImageView awayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamLogo == null) {
        break missingId;
      }

      id = R.id.away_team_name;
      TextView awayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamName == null) {
        break missingId;
      }

      id = R.id.vs_text;
      TextView vsText = ViewBindings.findChildViewById(rootView, id);
      if (vsText == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.score_explanation;
      TextView scoreExplanation = ViewBindings.findChildViewById(rootView, id);
      if (scoreExplanation == null) {
        break missingId;
      }

      id = R.id.periods;
      TextView periods = ViewBindings.findChildViewById(rootView, id);
      if (periods == null) {
        break missingId;
      }

      id = R.id.sport_scoreboard_hockey_separator;
      View sportScoreboardHockeySeparator = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardHockeySeparator == null) {
        break missingId;
      }

      id = R.id.sport_scoreboard_home_scores_linear_layout;
      LinearLayout sportScoreboardHomeScoresLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardHomeScoresLinearLayout == null) {
        break missingId;
      }

      id = R.id.sport_scoreboard_away_scores_linear_layout;
      LinearLayout sportScoreboardAwayScoresLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardAwayScoresLinearLayout == null) {
        break missingId;
      }

      return new SportScoreboardHockeyBinding((SportScoreboardHockeyView) rootView, matchStatusLabel, homeTeamLogo, homeTeamName, awayTeamLogo, awayTeamName, vsText, current, scoreExplanation, periods, sportScoreboardHockeySeparator, sportScoreboardHomeScoresLinearLayout, sportScoreboardAwayScoresLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
