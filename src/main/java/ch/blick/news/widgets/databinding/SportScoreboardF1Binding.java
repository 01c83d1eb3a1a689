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
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.f1.SportScoreboardF1View;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

/**
 * View binding for layout sport_scoreboard_f1: holds the views that its callers use.
 */
public final class SportScoreboardF1Binding implements ViewBinding {
  @NonNull
  private final SportScoreboardF1View rootView;

  @NonNull
  public final TeaserLabelView sportScoreboardF1MatchStatusLabel;

  @NonNull
  public final TextView sportScoreboardF1HeaderText;

  @NonNull
  public final ImageView sportScoreboardF1LocationFlagImage;

  @NonNull
  public final TextView sportScoreboardF1LocationText;

  @NonNull
  public final View sportScoreboardF1SeparatorView;

  @NonNull
  public final LinearLayout sportScoreboardF1RacersLayout;

  public SportScoreboardF1Binding(@NonNull SportScoreboardF1View rootView, @NonNull TeaserLabelView sportScoreboardF1MatchStatusLabel, @NonNull TextView sportScoreboardF1HeaderText, @NonNull ImageView sportScoreboardF1LocationFlagImage, @NonNull TextView sportScoreboardF1LocationText, @NonNull View sportScoreboardF1SeparatorView, @NonNull LinearLayout sportScoreboardF1RacersLayout) {
    this.rootView = rootView;
    this.sportScoreboardF1MatchStatusLabel = sportScoreboardF1MatchStatusLabel;
    this.sportScoreboardF1HeaderText = sportScoreboardF1HeaderText;
    this.sportScoreboardF1LocationFlagImage = sportScoreboardF1LocationFlagImage;
    this.sportScoreboardF1LocationText = sportScoreboardF1LocationText;
    this.sportScoreboardF1SeparatorView = sportScoreboardF1SeparatorView;
    this.sportScoreboardF1RacersLayout = sportScoreboardF1RacersLayout;
  }

  @Override
  @NonNull
  public SportScoreboardF1View getRoot() {
    return rootView;
  }

  @NonNull
  public static SportScoreboardF1Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.sport_scoreboard_f1, parent);
    return bind(parent);
  }

  @NonNull
  public static SportScoreboardF1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sport_scoreboard_f1_match_status_label;
      TeaserLabelView sportScoreboardF1MatchStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardF1MatchStatusLabel == null) {
        break missingId;
      }

      id = R.id.sport_scoreboard_f1_header_text;
      TextView sportScoreboardF1HeaderText = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardF1HeaderText == null) {
        break missingId;
      }

      id = R.id.sport_scoreboard_f1_location_flag_image;
      ImageView sportScoreboardF1LocationFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardF1LocationFlagImage == null) {
        break missingId;
      }

      id = R.id.sport_scoreboard_f1_location_text;
      TextView sportScoreboardF1LocationText = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardF1LocationText == null) {
        break missingId;
      }

      id = R.id.sport_scoreboard_f1_separator_view;
      View sportScoreboardF1SeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardF1SeparatorView == null) {
        break missingId;
      }

      id = R.id.sport_scoreboard_f1_racers_layout;
      LinearLayout sportScoreboardF1RacersLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardF1RacersLayout == null) {
        break missingId;
      }

      return new SportScoreboardF1Binding((SportScoreboardF1View) rootView, sportScoreboardF1MatchStatusLabel, sportScoreboardF1HeaderText, sportScoreboardF1LocationFlagImage, sportScoreboardF1LocationText, sportScoreboardF1SeparatorView, sportScoreboardF1RacersLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
