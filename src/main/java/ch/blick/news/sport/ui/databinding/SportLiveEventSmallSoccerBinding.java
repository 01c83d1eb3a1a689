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
 * View binding for layout sport_live_event_small_soccer: holds the views that its callers use.
 */
public final class SportLiveEventSmallSoccerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout sportLiveEventSmallSoccerContainer;

  @NonNull
  public final ImageView homeCompetitorLogoView;

  @NonNull
  public final ImageView awayCompetitorLogoView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView scoreExplanationView;

  private SportLiveEventSmallSoccerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout sportLiveEventSmallSoccerContainer,
      @NonNull ImageView homeCompetitorLogoView,
      @NonNull ImageView awayCompetitorLogoView,
      @NonNull TextView textView,
      @NonNull TextView scoreExplanationView) {
    this.rootView = rootView;
    this.sportLiveEventSmallSoccerContainer = sportLiveEventSmallSoccerContainer;
    this.homeCompetitorLogoView = homeCompetitorLogoView;
    this.awayCompetitorLogoView = awayCompetitorLogoView;
    this.textView = textView;
    this.scoreExplanationView = scoreExplanationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventSmallSoccerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_live_event_small_soccer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportLiveEventSmallSoccerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sportLiveEventSmallSoccerContainer;
      FrameLayout sportLiveEventSmallSoccerContainer = ViewBindings.findChildViewById(rootView, id);
      if (sportLiveEventSmallSoccerContainer == null) {
        break missingId;
      }

      id = R.id.homeCompetitorLogoView;
      ImageView homeCompetitorLogoView = ViewBindings.findChildViewById(rootView, id);
      if (homeCompetitorLogoView == null) {
        break missingId;
      }

      id = R.id.awayCompetitorLogoView;
      ImageView awayCompetitorLogoView = ViewBindings.findChildViewById(rootView, id);
      if (awayCompetitorLogoView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.scoreExplanationView;
      TextView scoreExplanationView = ViewBindings.findChildViewById(rootView, id);
      if (scoreExplanationView == null) {
        break missingId;
      }

      return new SportLiveEventSmallSoccerBinding((LinearLayout) rootView, sportLiveEventSmallSoccerContainer, homeCompetitorLogoView, awayCompetitorLogoView, textView, scoreExplanationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
