package ch.blick.news.sport.ui.databinding;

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
 * View binding for layout sport_live_event_small_hockey: holds the views that its callers use.
 */
public final class SportLiveEventSmallHockeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout sportLiveEventSmallHockeyContainer;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView scoreExplanation;

  private SportLiveEventSmallHockeyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout sportLiveEventSmallHockeyContainer,
      @NonNull ImageView homeLogo,
      @NonNull ImageView awayLogo,
      @NonNull TextView time,
      @NonNull TextView scoreExplanation) {
    this.rootView = rootView;
    this.sportLiveEventSmallHockeyContainer = sportLiveEventSmallHockeyContainer;
    this.homeLogo = homeLogo;
    this.awayLogo = awayLogo;
    this.time = time;
    this.scoreExplanation = scoreExplanation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventSmallHockeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_live_event_small_hockey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportLiveEventSmallHockeyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sportLiveEventSmallHockeyContainer;
      FrameLayout sportLiveEventSmallHockeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (sportLiveEventSmallHockeyContainer == null) {
        break missingId;
      }

      id = R.id.homeLogo;
      ImageView homeLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.awayLogo;
      ImageView awayLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayLogo == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.scoreExplanation;
      TextView scoreExplanation = ViewBindings.findChildViewById(rootView, id);
      if (scoreExplanation == null) {
        break missingId;
      }

      return new SportLiveEventSmallHockeyBinding((LinearLayout) rootView, sportLiveEventSmallHockeyContainer, homeLogo, awayLogo, time, scoreExplanation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
