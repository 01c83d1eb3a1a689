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
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout sport_scoreboard_f1_item: holds the views that its callers use.
 */
public final class SportScoreboardF1ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout sportScoreboardF1RacersLayout;

  @NonNull
  public final TextView sportScoreboardF1RacerPositionText;

  @NonNull
  public final TextView sportScoreboardF1RacerFullNameText;

  @NonNull
  public final TextView sportScoreboardF1RacerTeamNameText;

  @NonNull
  public final TextView sportScoreboardF1RacerTimeText;

  @NonNull
  public final ImageView sportScoreboardF1RacerCountryFlagImage;

  @NonNull
  public final TextView sportScoreboardF1MatchStatusLabel;

  @NonNull
  public final TextView sportScoreboardF1HeaderText;

  @NonNull
  public final TextView sportScoreboardF1LocationText;

  @NonNull
  public final View sportScoreboardF1SeparatorView;

  @NonNull
  public final ImageView sportScoreboardF1LocationFlagImage;

  private SportScoreboardF1ItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout sportScoreboardF1RacersLayout,
      @NonNull TextView sportScoreboardF1RacerPositionText,
      @NonNull TextView sportScoreboardF1RacerFullNameText,
      @NonNull TextView sportScoreboardF1RacerTeamNameText,
      @NonNull TextView sportScoreboardF1RacerTimeText,
      @NonNull ImageView sportScoreboardF1RacerCountryFlagImage,
      @NonNull TextView sportScoreboardF1MatchStatusLabel,
      @NonNull TextView sportScoreboardF1HeaderText,
      @NonNull TextView sportScoreboardF1LocationText,
      @NonNull View sportScoreboardF1SeparatorView,
      @NonNull ImageView sportScoreboardF1LocationFlagImage) {
    this.rootView = rootView;
    this.sportScoreboardF1RacersLayout = sportScoreboardF1RacersLayout;
    this.sportScoreboardF1RacerPositionText = sportScoreboardF1RacerPositionText;
    this.sportScoreboardF1RacerFullNameText = sportScoreboardF1RacerFullNameText;
    this.sportScoreboardF1RacerTeamNameText = sportScoreboardF1RacerTeamNameText;
    this.sportScoreboardF1RacerTimeText = sportScoreboardF1RacerTimeText;
    this.sportScoreboardF1RacerCountryFlagImage = sportScoreboardF1RacerCountryFlagImage;
    this.sportScoreboardF1MatchStatusLabel = sportScoreboardF1MatchStatusLabel;
    this.sportScoreboardF1HeaderText = sportScoreboardF1HeaderText;
    this.sportScoreboardF1LocationText = sportScoreboardF1LocationText;
    this.sportScoreboardF1SeparatorView = sportScoreboardF1SeparatorView;
    this.sportScoreboardF1LocationFlagImage = sportScoreboardF1LocationFlagImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportScoreboardF1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_scoreboard_f1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportScoreboardF1ItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sportScoreboardF1RacersLayout;
      FrameLayout sportScoreboardF1RacersLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardF1RacersLayout == null) {
        break missingId;
      }

      id = R.id.sportScoreboardF1RacerPositionText;
      TextView sportScoreboardF1RacerPositionText = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardF1RacerPositionText == null) {
        break missingId;
      }

      id = R.id.sportScoreboardF1RacerFullNameText;
      TextView sportScoreboardF1RacerFullNameText = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardF1RacerFullNameText == null) {
        break missingId;
      }

      id = R.id.sportScoreboardF1RacerTeamNameText;
      TextView sportScoreboardF1RacerTeamNameText = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardF1RacerTeamNameText == null) {
        break missingId;
      }

      id = R.id.sportScoreboardF1RacerTimeText;
      TextView sportScoreboardF1RacerTimeText = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardF1RacerTimeText == null) {
        break missingId;
      }

      id = R.id.sportScoreboardF1RacerCountryFlagImage;
      ImageView sportScoreboardF1RacerCountryFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardF1RacerCountryFlagImage == null) {
        break missingId;
      }

      id = R.id.sportScoreboardF1MatchStatusLabel;
      TextView sportScoreboardF1MatchStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardF1MatchStatusLabel == null) {
        break missingId;
      }

      id = R.id.sportScoreboardF1HeaderText;
      TextView sportScoreboardF1HeaderText = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardF1HeaderText == null) {
        break missingId;
      }

      id = R.id.sportScoreboardF1LocationText;
      TextView sportScoreboardF1LocationText = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardF1LocationText == null) {
        break missingId;
      }

      id = R.id.sportScoreboardF1SeparatorView;
      View sportScoreboardF1SeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardF1SeparatorView == null) {
        break missingId;
      }

      id = R.id.sportScoreboardF1LocationFlagImage;
      ImageView sportScoreboardF1LocationFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardF1LocationFlagImage == null) {
        break missingId;
      }

      return new SportScoreboardF1ItemBinding((LinearLayout) rootView, sportScoreboardF1RacersLayout, sportScoreboardF1RacerPositionText, sportScoreboardF1RacerFullNameText, sportScoreboardF1RacerTeamNameText, sportScoreboardF1RacerTimeText, sportScoreboardF1RacerCountryFlagImage, sportScoreboardF1MatchStatusLabel, sportScoreboardF1HeaderText, sportScoreboardF1LocationText, sportScoreboardF1SeparatorView, sportScoreboardF1LocationFlagImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
