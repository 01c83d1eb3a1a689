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
 * View binding for layout sport_live_event_medium_soccer:
 * both teams with logo and name, the event text and the score explanation.
 */
public final class SportLiveEventMediumSoccerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself.
   */
  @NonNull
  public final LinearLayout sportLiveEventMediumSoccerContainer;

  @NonNull
  public final ImageView sportLiveEventMediumSoccerAwayLogo;

  @NonNull
  public final TextView sportLiveEventMediumSoccerAwayName;

  @NonNull
  public final ImageView sportLiveEventMediumSoccerHomeLogo;

  @NonNull
  public final TextView sportLiveEventMediumSoccerHomeName;

  @NonNull
  public final TextView sportLiveEventMediumSoccerScoreExplanation;

  @NonNull
  public final TextView sportLiveEventMediumSoccerText;

  private SportLiveEventMediumSoccerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sportLiveEventMediumSoccerAwayLogo,
      @NonNull TextView sportLiveEventMediumSoccerAwayName,
      @NonNull ImageView sportLiveEventMediumSoccerHomeLogo,
      @NonNull TextView sportLiveEventMediumSoccerHomeName,
      @NonNull TextView sportLiveEventMediumSoccerScoreExplanation,
      @NonNull TextView sportLiveEventMediumSoccerText) {
    this.rootView = rootView;
    this.sportLiveEventMediumSoccerContainer = rootView;
    this.sportLiveEventMediumSoccerAwayLogo = sportLiveEventMediumSoccerAwayLogo;
    this.sportLiveEventMediumSoccerAwayName = sportLiveEventMediumSoccerAwayName;
    this.sportLiveEventMediumSoccerHomeLogo = sportLiveEventMediumSoccerHomeLogo;
    this.sportLiveEventMediumSoccerHomeName = sportLiveEventMediumSoccerHomeName;
    this.sportLiveEventMediumSoccerScoreExplanation = sportLiveEventMediumSoccerScoreExplanation;
    this.sportLiveEventMediumSoccerText = sportLiveEventMediumSoccerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventMediumSoccerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_live_event_medium_soccer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportLiveEventMediumSoccerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sport_live_event_medium_soccer_away_logo;
      ImageView sportLiveEventMediumSoccerAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (sportLiveEventMediumSoccerAwayLogo == null) {
        break missingId;
      }
      id = R.id.sport_live_event_medium_soccer_away_name;
      TextView sportLiveEventMediumSoccerAwayName = ViewBindings.findChildViewById(rootView, id);
      if (sportLiveEventMediumSoccerAwayName == null) {
        break missingId;
      }
      id = R.id.sport_live_event_medium_soccer_home_logo;
      ImageView sportLiveEventMediumSoccerHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (sportLiveEventMediumSoccerHomeLogo == null) {
        break missingId;
      }
      id = R.id.sport_live_event_medium_soccer_home_name;
      TextView sportLiveEventMediumSoccerHomeName = ViewBindings.findChildViewById(rootView, id);
      if (sportLiveEventMediumSoccerHomeName == null) {
        break missingId;
      }
      id = R.id.sport_live_event_medium_soccer_score_explanation;
      TextView sportLiveEventMediumSoccerScoreExplanation = ViewBindings.findChildViewById(rootView, id);
      if (sportLiveEventMediumSoccerScoreExplanation == null) {
        break missingId;
      }
      id = R.id.sport_live_event_medium_soccer_text;
      TextView sportLiveEventMediumSoccerText = ViewBindings.findChildViewById(rootView, id);
      if (sportLiveEventMediumSoccerText == null) {
        break missingId;
      }
      return new SportLiveEventMediumSoccerBinding((LinearLayout) rootView, sportLiveEventMediumSoccerAwayLogo, sportLiveEventMediumSoccerAwayName, sportLiveEventMediumSoccerHomeLogo, sportLiveEventMediumSoccerHomeName, sportLiveEventMediumSoccerScoreExplanation, sportLiveEventMediumSoccerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
