package ch.blick.news.sport.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout sport_live_event_large_soccer: holds the views that its callers use; the root is the container.
 */
public final class SportLiveEventLargeSoccerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final ConstraintLayout sportLiveEventLargeSoccerContainer;

  @NonNull
  public final TextView homeName;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView scoreExplanationView;

  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final TextView awayName;

  public SportLiveEventLargeSoccerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView homeLogo,
      @NonNull ConstraintLayout sportLiveEventLargeSoccerContainer,
      @NonNull TextView homeName,
      @NonNull TextView textView,
      @NonNull TextView scoreExplanationView,
      @NonNull ImageView awayLogo,
      @NonNull TextView awayName) {
    this.rootView = rootView;
    this.homeLogo = homeLogo;
    this.sportLiveEventLargeSoccerContainer = sportLiveEventLargeSoccerContainer;
    this.homeName = homeName;
    this.textView = textView;
    this.scoreExplanationView = scoreExplanationView;
    this.awayLogo = awayLogo;
    this.awayName = awayName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventLargeSoccerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sport_live_event_large_soccer_first_image;
      ImageView homeLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.sport_live_event_large_soccer_first_text;
      TextView homeName = ViewBindings.findChildViewById(rootView, id);
      if (homeName == null) {
        break missingId;
      }

      id = R.id.sport_live_event_large_soccer_second_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.sport_live_event_large_soccer_third_text;
      TextView scoreExplanationView = ViewBindings.findChildViewById(rootView, id);
      if (scoreExplanationView == null) {
        break missingId;
      }

      id = R.id.sport_live_event_large_soccer_second_image;
      ImageView awayLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayLogo == null) {
        break missingId;
      }

      id = R.id.sport_live_event_large_soccer_fourth_text;
      TextView awayName = ViewBindings.findChildViewById(rootView, id);
      if (awayName == null) {
        break missingId;
      }

      return new SportLiveEventLargeSoccerBinding((ConstraintLayout) rootView, homeLogo, (ConstraintLayout) rootView, homeName, textView, scoreExplanationView, awayLogo, awayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
