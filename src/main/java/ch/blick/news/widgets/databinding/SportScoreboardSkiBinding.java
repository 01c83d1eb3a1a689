package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.ski.SportScoreboardSkiView;

/**
 * View binding for layout sport_scoreboard_ski: holds the views that its callers use.
 */
public final class SportScoreboardSkiBinding implements ViewBinding {
  @NonNull
  private final SportScoreboardSkiView rootView;

  @NonNull
  public final FrameLayout sportScoreboardSkiRacersLayout;

  @NonNull
  public final View racerScoreboardPosition;

  @NonNull
  public final TextView racerScoreboardTeamName;

  @NonNull
  public final View racerScoreboardGoals;

  @NonNull
  public final ImageView racerScoreboardTeamLogo;

  @NonNull
  public final TextView sportScoreboardSkiMatchStatusLabel;

  @NonNull
  public final TextView sportScoreboardSkiHeader;

  @NonNull
  public final View sportScoreboardSkiLocation;

  @NonNull
  public final View sportScoreboardSkiSeparatorView;

  @NonNull
  public final View sportScoreboardSkiLocationFlag;

  private SportScoreboardSkiBinding(@NonNull SportScoreboardSkiView rootView,
      @NonNull FrameLayout sportScoreboardSkiRacersLayout,
      @NonNull View racerScoreboardPosition,
      @NonNull TextView racerScoreboardTeamName,
      @NonNull View racerScoreboardGoals,
      @NonNull ImageView racerScoreboardTeamLogo,
      @NonNull TextView sportScoreboardSkiMatchStatusLabel,
      @NonNull TextView sportScoreboardSkiHeader,
      @NonNull View sportScoreboardSkiLocation,
      @NonNull View sportScoreboardSkiSeparatorView,
      @NonNull View sportScoreboardSkiLocationFlag) {
    this.rootView = rootView;
    this.sportScoreboardSkiRacersLayout = sportScoreboardSkiRacersLayout;
    this.racerScoreboardPosition = racerScoreboardPosition;
    this.racerScoreboardTeamName = racerScoreboardTeamName;
    this.racerScoreboardGoals = racerScoreboardGoals;
    this.racerScoreboardTeamLogo = racerScoreboardTeamLogo;
    this.sportScoreboardSkiMatchStatusLabel = sportScoreboardSkiMatchStatusLabel;
    this.sportScoreboardSkiHeader = sportScoreboardSkiHeader;
    this.sportScoreboardSkiLocation = sportScoreboardSkiLocation;
    this.sportScoreboardSkiSeparatorView = sportScoreboardSkiSeparatorView;
    this.sportScoreboardSkiLocationFlag = sportScoreboardSkiLocationFlag;
  }

  @Override
  @NonNull
  public SportScoreboardSkiView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportScoreboardSkiBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.sport_scoreboard_ski, parent);
    return bind(parent);
  }

  @NonNull
  public static SportScoreboardSkiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sportScoreboardSkiRacersLayout;
      FrameLayout sportScoreboardSkiRacersLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardSkiRacersLayout == null) {
        break missingId;
      }

      id = R.id.racerScoreboardPosition;
      View racerScoreboardPosition = ViewBindings.findChildViewById(rootView, id);
      if (racerScoreboardPosition == null) {
        break missingId;
      }

      id = R.id.racerScoreboardTeamName;
      TextView racerScoreboardTeamName = ViewBindings.findChildViewById(rootView, id);
      if (racerScoreboardTeamName == null) {
        break missingId;
      }

      id = R.id.racerScoreboardGoals;
      View racerScoreboardGoals = ViewBindings.findChildViewById(rootView, id);
      if (racerScoreboardGoals == null) {
        break missingId;
      }

      id = R.id.racerScoreboardTeamLogo;
      ImageView racerScoreboardTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (racerScoreboardTeamLogo == null) {
        break missingId;
      }

      id = R.id.sportScoreboardSkiMatchStatusLabel;
      TextView sportScoreboardSkiMatchStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardSkiMatchStatusLabel == null) {
        break missingId;
      }

      id = R.id.sportScoreboardSkiHeader;
      TextView sportScoreboardSkiHeader = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardSkiHeader == null) {
        break missingId;
      }

      id = R.id.sportScoreboardSkiLocation;
      View sportScoreboardSkiLocation = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardSkiLocation == null) {
        break missingId;
      }

      id = R.id.sportScoreboardSkiSeparatorView;
      View sportScoreboardSkiSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardSkiSeparatorView == null) {
        break missingId;
      }

      id = R.id.sportScoreboardSkiLocationFlag;
      View sportScoreboardSkiLocationFlag = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardSkiLocationFlag == null) {
        break missingId;
      }

      return new SportScoreboardSkiBinding((SportScoreboardSkiView) rootView, sportScoreboardSkiRacersLayout, racerScoreboardPosition, racerScoreboardTeamName, racerScoreboardGoals, racerScoreboardTeamLogo, sportScoreboardSkiMatchStatusLabel, sportScoreboardSkiHeader, sportScoreboardSkiLocation, sportScoreboardSkiSeparatorView, sportScoreboardSkiLocationFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
