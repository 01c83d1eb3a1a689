package ch.blick.news.sport.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout sport_live_event_large_hockey: holds the views that its callers use.
 */
public final class SportLiveEventLargeHockeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout sportLiveEventLargeHockeyContainer;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final TextView homeName;

  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final TextView awayName;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView scoreExplanation;

  public SportLiveEventLargeHockeyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout sportLiveEventLargeHockeyContainer,
      @NonNull ImageView homeLogo,
      @NonNull TextView homeName,
      @NonNull ImageView awayLogo,
      @NonNull TextView awayName,
      @NonNull TextView text,
      @NonNull TextView scoreExplanation) {
    this.rootView = rootView;
    this.sportLiveEventLargeHockeyContainer = sportLiveEventLargeHockeyContainer;
    this.homeLogo = homeLogo;
    this.homeName = homeName;
    this.awayLogo = awayLogo;
    this.awayName = awayName;
    this.text = text;
    this.scoreExplanation = scoreExplanation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventLargeHockeyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sportLiveEventLargeHockeyContainer;
      FrameLayout sportLiveEventLargeHockeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (sportLiveEventLargeHockeyContainer == null) {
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

      id = R.id.awayLogo;
      ImageView awayLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayLogo == null) {
        break missingId;
      }

      id = R.id.awayName;
      TextView awayName = ViewBindings.findChildViewById(rootView, id);
      if (awayName == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.scoreExplanation;
      TextView scoreExplanation = ViewBindings.findChildViewById(rootView, id);
      if (scoreExplanation == null) {
        break missingId;
      }

      return new SportLiveEventLargeHockeyBinding((LinearLayout) rootView, sportLiveEventLargeHockeyContainer, homeLogo, homeName, awayLogo, awayName, text, scoreExplanation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
