package ch.blick.news.sport.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.sport.ui.match.SportMatchView;

/**
 * View binding for layout sport_match: holds the views that its callers use.
 */
public final class SportMatchBinding implements ViewBinding {
  @NonNull
  private final SportMatchView rootView;

  @NonNull
  public final TextView tournamentName;

  @NonNull
  public final ImageView sportMatchAwayCompetitorLogoImageView;

  @NonNull
  public final TextView awayName;

  @NonNull
  public final TextView awayMatchScore;

  @NonNull
  public final TextView endedEventDate;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final TextView homeName;

  @NonNull
  public final TextView homeMatchScore;

  @NonNull
  public final View sportMatchIsLiveEvent;

  @NonNull
  public final View liveIndicator;

  @NonNull
  public final TextView matchStatus;

  private SportMatchBinding(@NonNull SportMatchView rootView,
      @NonNull TextView tournamentName,
      @NonNull ImageView sportMatchAwayCompetitorLogoImageView,
      @NonNull TextView awayName,
      @NonNull TextView awayMatchScore,
      @NonNull TextView endedEventDate,
      @NonNull ImageView homeLogo,
      @NonNull TextView homeName,
      @NonNull TextView homeMatchScore,
      @NonNull View sportMatchIsLiveEvent,
      @NonNull View liveIndicator,
      @NonNull TextView matchStatus) {
    this.rootView = rootView;
    this.tournamentName = tournamentName;
    this.sportMatchAwayCompetitorLogoImageView = sportMatchAwayCompetitorLogoImageView;
    this.awayName = awayName;
    this.awayMatchScore = awayMatchScore;
    this.endedEventDate = endedEventDate;
    this.homeLogo = homeLogo;
    this.homeName = homeName;
    this.homeMatchScore = homeMatchScore;
    this.sportMatchIsLiveEvent = sportMatchIsLiveEvent;
    this.liveIndicator = liveIndicator;
    this.matchStatus = matchStatus;
  }

  @Override
  @NonNull
  public SportMatchView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportMatchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.sport_match, parent);
    return bind(parent);
  }

  @NonNull
  public static SportMatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tournamentName;
      TextView tournamentName = ViewBindings.findChildViewById(rootView, id);
      if (tournamentName == null) {
        break missingId;
      }

      id = R.id.sportMatchAwayCompetitorLogoImageView;
      ImageView sportMatchAwayCompetitorLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (sportMatchAwayCompetitorLogoImageView == null) {
        break missingId;
      }

      id = R.id.awayName;
      TextView awayName = ViewBindings.findChildViewById(rootView, id);
      if (awayName == null) {
        break missingId;
      }

      id = R.id.awayMatchScore;
      TextView awayMatchScore = ViewBindings.findChildViewById(rootView, id);
      if (awayMatchScore == null) {
        break missingId;
      }

      id = R.id.endedEventDate;
      TextView endedEventDate = ViewBindings.findChildViewById(rootView, id);
      if (endedEventDate == null) {
        break missingId;
      }

      id = R.id.homeLogo;
      ImageView homeLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.homeName;
      TextView homeName = ViewBindings.findChildViewById(rootView, id);
      if (homeName == null) {
        break missingId;
      }

      id = R.id.homeMatchScore;
      TextView homeMatchScore = ViewBindings.findChildViewById(rootView, id);
      if (homeMatchScore == null) {
        break missingId;
      }

      id = R.id.sportMatchIsLiveEvent;
      View sportMatchIsLiveEvent = ViewBindings.findChildViewById(rootView, id);
      if (sportMatchIsLiveEvent == null) {
        break missingId;
      }

      id = R.id.liveIndicator;
      View liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      id = R.id.matchStatus;
      TextView matchStatus = ViewBindings.findChildViewById(rootView, id);
      if (matchStatus == null) {
        break missingId;
      }

      return new SportMatchBinding((SportMatchView) rootView, tournamentName, sportMatchAwayCompetitorLogoImageView, awayName, awayMatchScore, endedEventDate, homeLogo, homeName, homeMatchScore, sportMatchIsLiveEvent, liveIndicator, matchStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
