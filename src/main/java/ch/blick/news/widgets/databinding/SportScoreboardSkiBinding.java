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
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.ski.SportScoreboardSkiView;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

/**
 * View binding for layout sport_scoreboard_ski: holds the views that its callers use.
 */
public final class SportScoreboardSkiBinding implements ViewBinding {
  @NonNull
  private final SportScoreboardSkiView rootView;

  @NonNull
  public final TeaserLabelView sportScoreboardSkiMatchStatusLabel;

  @NonNull
  public final TextView sportScoreboardSkiHeader;

  @NonNull
  public final ImageView sportScoreboardSkiLocationFlag;

  @NonNull
  public final TextView sportScoreboardSkiLocation;

  @NonNull
  public final View sportScoreboardSkiSeparatorView;

  @NonNull
  public final LinearLayout sportScoreboardSkiRacersLayout;

  public SportScoreboardSkiBinding(@NonNull SportScoreboardSkiView rootView, @NonNull TeaserLabelView sportScoreboardSkiMatchStatusLabel, @NonNull TextView sportScoreboardSkiHeader, @NonNull ImageView sportScoreboardSkiLocationFlag, @NonNull TextView sportScoreboardSkiLocation, @NonNull View sportScoreboardSkiSeparatorView, @NonNull LinearLayout sportScoreboardSkiRacersLayout) {
    this.rootView = rootView;
    this.sportScoreboardSkiMatchStatusLabel = sportScoreboardSkiMatchStatusLabel;
    this.sportScoreboardSkiHeader = sportScoreboardSkiHeader;
    this.sportScoreboardSkiLocationFlag = sportScoreboardSkiLocationFlag;
    this.sportScoreboardSkiLocation = sportScoreboardSkiLocation;
    this.sportScoreboardSkiSeparatorView = sportScoreboardSkiSeparatorView;
    this.sportScoreboardSkiRacersLayout = sportScoreboardSkiRacersLayout;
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
      id = R.id.sport_scoreboard_ski_match_status_label;
      TeaserLabelView sportScoreboardSkiMatchStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardSkiMatchStatusLabel == null) {
        break missingId;
      }

      id = R.id.sport_scoreboard_ski_header;
      TextView sportScoreboardSkiHeader = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardSkiHeader == null) {
        break missingId;
      }

      id = R.id.sport_scoreboard_ski_location_flag;
      ImageView sportScoreboardSkiLocationFlag = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardSkiLocationFlag == null) {
        break missingId;
      }

      id = R.id.sport_scoreboard_ski_location;
      TextView sportScoreboardSkiLocation = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardSkiLocation == null) {
        break missingId;
      }

      id = R.id.sport_scoreboard_ski_separator_view;
      View sportScoreboardSkiSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardSkiSeparatorView == null) {
        break missingId;
      }

      id = R.id.sport_scoreboard_ski_racers_layout;
      LinearLayout sportScoreboardSkiRacersLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardSkiRacersLayout == null) {
        break missingId;
      }

      return new SportScoreboardSkiBinding((SportScoreboardSkiView) rootView, sportScoreboardSkiMatchStatusLabel, sportScoreboardSkiHeader, sportScoreboardSkiLocationFlag, sportScoreboardSkiLocation, sportScoreboardSkiSeparatorView, sportScoreboardSkiRacersLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
