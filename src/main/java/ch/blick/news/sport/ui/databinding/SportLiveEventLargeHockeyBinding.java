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
 * View binding for layout sport_live_event_large_hockey: holds the views that its callers use; the root is the container.
 */
public final class SportLiveEventLargeHockeyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final ConstraintLayout sportLiveEventLargeHockeyContainer;

  @NonNull
  public final TextView homeName;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView scoreExplanation;

  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final TextView awayName;

  public SportLiveEventLargeHockeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView homeLogo,
      @NonNull ConstraintLayout sportLiveEventLargeHockeyContainer,
      @NonNull TextView homeName,
      @NonNull TextView text,
      @NonNull TextView scoreExplanation,
      @NonNull ImageView awayLogo,
      @NonNull TextView awayName) {
    this.rootView = rootView;
    this.homeLogo = homeLogo;
    this.sportLiveEventLargeHockeyContainer = sportLiveEventLargeHockeyContainer;
    this.homeName = homeName;
    this.text = text;
    this.scoreExplanation = scoreExplanation;
    this.awayLogo = awayLogo;
    this.awayName = awayName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventLargeHockeyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sport_live_event_large_hockey_first_image;
      ImageView homeLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.sport_live_event_large_hockey_first_text;
      TextView homeName = ViewBindings.findChildViewById(rootView, id);
      if (homeName == null) {
        break missingId;
      }

      id = R.id.sport_live_event_large_hockey_second_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.sport_live_event_large_hockey_third_text;
      TextView scoreExplanation = ViewBindings.findChildViewById(rootView, id);
      if (scoreExplanation == null) {
        break missingId;
      }

      id = R.id.sport_live_event_large_hockey_second_image;
      ImageView awayLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayLogo == null) {
        break missingId;
      }

      id = R.id.sport_live_event_large_hockey_fourth_text;
      TextView awayName = ViewBindings.findChildViewById(rootView, id);
      if (awayName == null) {
        break missingId;
      }

      return new SportLiveEventLargeHockeyBinding((ConstraintLayout) rootView, homeLogo, (ConstraintLayout) rootView, homeName, text, scoreExplanation, awayLogo, awayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
