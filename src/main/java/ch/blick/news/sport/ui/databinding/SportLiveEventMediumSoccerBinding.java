package ch.blick.news.sport.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout sport_live_event_medium_soccer: holds the views that its callers use.
 */
public final class SportLiveEventMediumSoccerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout sportLiveEventMediumSoccerContainer;

  private SportLiveEventMediumSoccerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout sportLiveEventMediumSoccerContainer) {
    this.rootView = rootView;
    this.sportLiveEventMediumSoccerContainer = sportLiveEventMediumSoccerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventMediumSoccerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_live_event_medium_soccer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportLiveEventMediumSoccerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sportLiveEventMediumSoccerContainer;
      FrameLayout sportLiveEventMediumSoccerContainer = ViewBindings.findChildViewById(rootView, id);
      if (sportLiveEventMediumSoccerContainer == null) {
        break missingId;
      }

      return new SportLiveEventMediumSoccerBinding((LinearLayout) rootView, sportLiveEventMediumSoccerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
