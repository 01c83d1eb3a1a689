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
 * View binding for layout sport_live_event_xsmall_soccer: holds the views that its callers use.
 */
public final class SportLiveEventXsmallSoccerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final ImageView awayLogo;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView scoreExplanation;

  @NonNull
  public final FrameLayout sportLiveEventXsmallSoccerContainer;

  private SportLiveEventXsmallSoccerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeLogo,
      @NonNull ImageView awayLogo,
      @NonNull TextView text,
      @NonNull TextView scoreExplanation,
      @NonNull FrameLayout sportLiveEventXsmallSoccerContainer) {
    this.rootView = rootView;
    this.homeLogo = homeLogo;
    this.awayLogo = awayLogo;
    this.text = text;
    this.scoreExplanation = scoreExplanation;
    this.sportLiveEventXsmallSoccerContainer = sportLiveEventXsmallSoccerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventXsmallSoccerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_live_event_xsmall_soccer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportLiveEventXsmallSoccerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.sportLiveEventXsmallSoccerContainer;
      FrameLayout sportLiveEventXsmallSoccerContainer = ViewBindings.findChildViewById(rootView, id);
      if (sportLiveEventXsmallSoccerContainer == null) {
        break missingId;
      }

      return new SportLiveEventXsmallSoccerBinding((LinearLayout) rootView, homeLogo, awayLogo, text, scoreExplanation, sportLiveEventXsmallSoccerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
