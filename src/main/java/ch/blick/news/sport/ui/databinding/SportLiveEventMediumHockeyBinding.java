package ch.blick.news.sport.ui.databinding;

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
 * View binding for layout sport_live_event_medium_hockey:
 * both teams with logo and name, the event text and the score explanation.
 */
public final class SportLiveEventMediumHockeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself.
   */
  @NonNull
  public final LinearLayout sportLiveEventMediumHockeyContainer;

  @NonNull
  public final ImageView awayTeamLogoImageView;

  @NonNull
  public final TextView awayTeamNameTextView;

  @NonNull
  public final TextView eventTextView;

  @NonNull
  public final ImageView homeTeamLogoImageView;

  @NonNull
  public final TextView homeTeamNameTextView;

  @NonNull
  public final TextView scoreExplanationTextView;

  private SportLiveEventMediumHockeyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView awayTeamLogoImageView,
      @NonNull TextView awayTeamNameTextView,
      @NonNull TextView eventTextView,
      @NonNull ImageView homeTeamLogoImageView,
      @NonNull TextView homeTeamNameTextView,
      @NonNull TextView scoreExplanationTextView) {
    this.rootView = rootView;
    this.sportLiveEventMediumHockeyContainer = rootView;
    this.awayTeamLogoImageView = awayTeamLogoImageView;
    this.awayTeamNameTextView = awayTeamNameTextView;
    this.eventTextView = eventTextView;
    this.homeTeamLogoImageView = homeTeamLogoImageView;
    this.homeTeamNameTextView = homeTeamNameTextView;
    this.scoreExplanationTextView = scoreExplanationTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventMediumHockeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_live_event_medium_hockey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportLiveEventMediumHockeyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.away_team_logo_image_view;
      ImageView awayTeamLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamLogoImageView == null) {
        break missingId;
      }
      id = R.id.away_team_name_text_view;
      TextView awayTeamNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamNameTextView == null) {
        break missingId;
      }
      id = R.id.event_text_view;
      TextView eventTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventTextView == null) {
        break missingId;
      }
      id = R.id.home_team_logo_image_view;
      ImageView homeTeamLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamLogoImageView == null) {
        break missingId;
      }
      id = R.id.home_team_name_text_view;
      TextView homeTeamNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamNameTextView == null) {
        break missingId;
      }
      id = R.id.score_explanation_text_view;
      TextView scoreExplanationTextView = ViewBindings.findChildViewById(rootView, id);
      if (scoreExplanationTextView == null) {
        break missingId;
      }
      return new SportLiveEventMediumHockeyBinding((LinearLayout) rootView, awayTeamLogoImageView, awayTeamNameTextView, eventTextView, homeTeamLogoImageView, homeTeamNameTextView, scoreExplanationTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
