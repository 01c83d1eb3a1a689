package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.motion.widget.MotionLayout;
import ch.blick.news.blickUiComponents.highlightableIcon.HighlightableIconView;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout sport_scoreboard_soccer: holds the views that its callers use.
 */
public final class SportScoreboardSoccerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sportScoreboardSoccerTeamAwayLogo;

  @NonNull
  public final TextView nameAwayTeam;

  @NonNull
  public final ImageView sportScoreboardSoccerTeamHomeLogo;

  @NonNull
  public final TextView nameHomeTeam;

  @NonNull
  public final TextView scoreVsText;

  @NonNull
  public final TextView scoreCurrent;

  @NonNull
  public final TextView scoreExplanation;

  @NonNull
  public final TextView scorePenalties;

  @NonNull
  public final TextView scoreAggregator;

  @NonNull
  public final LinearLayout sportScoreboardHomeScoresLinearLayout;

  @NonNull
  public final LinearLayout sportScoreboardAwayScoresLinearLayout;

  @NonNull
  public final TeaserLabelView matchStatusLabel;

  @NonNull
  public final View sportScoreboardSoccerSeparator;

  @NonNull
  public final HighlightableIconView liveActivityIcon;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final View liveDot;

  private SportScoreboardSoccerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sportScoreboardSoccerTeamAwayLogo,
      @NonNull TextView nameAwayTeam,
      @NonNull ImageView sportScoreboardSoccerTeamHomeLogo,
      @NonNull TextView nameHomeTeam,
      @NonNull TextView scoreVsText,
      @NonNull TextView scoreCurrent,
      @NonNull TextView scoreExplanation,
      @NonNull TextView scorePenalties,
      @NonNull TextView scoreAggregator,
      @NonNull LinearLayout sportScoreboardHomeScoresLinearLayout,
      @NonNull LinearLayout sportScoreboardAwayScoresLinearLayout,
      @NonNull TeaserLabelView matchStatusLabel,
      @NonNull View sportScoreboardSoccerSeparator,
      @NonNull HighlightableIconView liveActivityIcon,
      @NonNull MotionLayout motionLayout,
      @NonNull View liveDot) {
    this.rootView = rootView;
    this.sportScoreboardSoccerTeamAwayLogo = sportScoreboardSoccerTeamAwayLogo;
    this.nameAwayTeam = nameAwayTeam;
    this.sportScoreboardSoccerTeamHomeLogo = sportScoreboardSoccerTeamHomeLogo;
    this.nameHomeTeam = nameHomeTeam;
    this.scoreVsText = scoreVsText;
    this.scoreCurrent = scoreCurrent;
    this.scoreExplanation = scoreExplanation;
    this.scorePenalties = scorePenalties;
    this.scoreAggregator = scoreAggregator;
    this.sportScoreboardHomeScoresLinearLayout = sportScoreboardHomeScoresLinearLayout;
    this.sportScoreboardAwayScoresLinearLayout = sportScoreboardAwayScoresLinearLayout;
    this.matchStatusLabel = matchStatusLabel;
    this.sportScoreboardSoccerSeparator = sportScoreboardSoccerSeparator;
    this.liveActivityIcon = liveActivityIcon;
    this.motionLayout = motionLayout;
    this.liveDot = liveDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportScoreboardSoccerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_scoreboard_soccer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportScoreboardSoccerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sportScoreboardSoccerTeamAwayLogo;
      ImageView sportScoreboardSoccerTeamAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardSoccerTeamAwayLogo == null) {
        break missingId;
      }

      id = R.id.nameAwayTeam;
      TextView nameAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (nameAwayTeam == null) {
        break missingId;
      }

      id = R.id.sportScoreboardSoccerTeamHomeLogo;
      ImageView sportScoreboardSoccerTeamHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardSoccerTeamHomeLogo == null) {
        break missingId;
      }

      id = R.id.nameHomeTeam;
      TextView nameHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (nameHomeTeam == null) {
        break missingId;
      }

      id = R.id.scoreVsText;
      TextView scoreVsText = ViewBindings.findChildViewById(rootView, id);
      if (scoreVsText == null) {
        break missingId;
      }

      id = R.id.scoreCurrent;
      TextView scoreCurrent = ViewBindings.findChildViewById(rootView, id);
      if (scoreCurrent == null) {
        break missingId;
      }

      id = R.id.scoreExplanation;
      TextView scoreExplanation = ViewBindings.findChildViewById(rootView, id);
      if (scoreExplanation == null) {
        break missingId;
      }

      id = R.id.scorePenalties;
      TextView scorePenalties = ViewBindings.findChildViewById(rootView, id);
      if (scorePenalties == null) {
        break missingId;
      }

      id = R.id.scoreAggregator;
      TextView scoreAggregator = ViewBindings.findChildViewById(rootView, id);
      if (scoreAggregator == null) {
        break missingId;
      }

      id = R.id.sportScoreboardHomeScoresLinearLayout;
      LinearLayout sportScoreboardHomeScoresLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardHomeScoresLinearLayout == null) {
        break missingId;
      }

      id = R.id.sportScoreboardAwayScoresLinearLayout;
      LinearLayout sportScoreboardAwayScoresLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardAwayScoresLinearLayout == null) {
        break missingId;
      }

      id = R.id.matchStatusLabel;
      TeaserLabelView matchStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (matchStatusLabel == null) {
        break missingId;
      }

      id = R.id.sportScoreboardSoccerSeparator;
      View sportScoreboardSoccerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardSoccerSeparator == null) {
        break missingId;
      }

      id = R.id.liveActivityIcon;
      HighlightableIconView liveActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveActivityIcon == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.liveDot;
      View liveDot = ViewBindings.findChildViewById(rootView, id);
      if (liveDot == null) {
        break missingId;
      }

      return new SportScoreboardSoccerBinding((LinearLayout) rootView, sportScoreboardSoccerTeamAwayLogo, nameAwayTeam, sportScoreboardSoccerTeamHomeLogo, nameHomeTeam, scoreVsText, scoreCurrent, scoreExplanation, scorePenalties, scoreAggregator, sportScoreboardHomeScoresLinearLayout, sportScoreboardAwayScoresLinearLayout, matchStatusLabel, sportScoreboardSoccerSeparator, liveActivityIcon, motionLayout, liveDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
