package ch.blick.news.sport.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout sport_live_event_large_soccer: holds the views that its callers use.
 */
public final class SportLiveEventLargeSoccerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout sportLiveEventLargeSoccerContainer;

  public SportLiveEventLargeSoccerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout sportLiveEventLargeSoccerContainer) {
    this.rootView = rootView;
    this.sportLiveEventLargeSoccerContainer = sportLiveEventLargeSoccerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventLargeSoccerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sportLiveEventLargeSoccerContainer;
      FrameLayout sportLiveEventLargeSoccerContainer = ViewBindings.findChildViewById(rootView, id);
      if (sportLiveEventLargeSoccerContainer == null) {
        break missingId;
      }

      return new SportLiveEventLargeSoccerBinding((LinearLayout) rootView, sportLiveEventLargeSoccerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
