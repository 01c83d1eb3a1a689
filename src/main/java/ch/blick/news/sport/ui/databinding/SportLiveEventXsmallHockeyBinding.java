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
 * View binding for layout sport_live_event_xsmall_hockey:
 * both team logos, the score and the score explanation.
 */
public final class SportLiveEventXsmallHockeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself.
   */
  @NonNull
  public final LinearLayout sportLiveEventXsmallHockeyContainer;

  @NonNull
  public final ImageView awayImage;

  @NonNull
  public final ImageView homeImage;

  @NonNull
  public final TextView scoreExplanationText;

  @NonNull
  public final TextView scoreText;

  private SportLiveEventXsmallHockeyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView awayImage,
      @NonNull ImageView homeImage,
      @NonNull TextView scoreExplanationText,
      @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.sportLiveEventXsmallHockeyContainer = rootView;
    this.awayImage = awayImage;
    this.homeImage = homeImage;
    this.scoreExplanationText = scoreExplanationText;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventXsmallHockeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_live_event_xsmall_hockey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportLiveEventXsmallHockeyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.away_image;
      ImageView awayImage = ViewBindings.findChildViewById(rootView, id);
      if (awayImage == null) {
        break missingId;
      }
      id = R.id.home_image;
      ImageView homeImage = ViewBindings.findChildViewById(rootView, id);
      if (homeImage == null) {
        break missingId;
      }
      id = R.id.score_explanation_text;
      TextView scoreExplanationText = ViewBindings.findChildViewById(rootView, id);
      if (scoreExplanationText == null) {
        break missingId;
      }
      id = R.id.score_text;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }
      return new SportLiveEventXsmallHockeyBinding((LinearLayout) rootView, awayImage, homeImage, scoreExplanationText, scoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
