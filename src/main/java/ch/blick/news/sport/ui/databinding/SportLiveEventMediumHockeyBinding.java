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
 * View binding for layout sport_live_event_medium_hockey: holds the views that its callers use.
 */
public final class SportLiveEventMediumHockeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout sportLiveEventMediumHockeyContainer;

  private SportLiveEventMediumHockeyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout sportLiveEventMediumHockeyContainer) {
    this.rootView = rootView;
    this.sportLiveEventMediumHockeyContainer = sportLiveEventMediumHockeyContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventMediumHockeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_live_event_medium_hockey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportLiveEventMediumHockeyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sportLiveEventMediumHockeyContainer;
      FrameLayout sportLiveEventMediumHockeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (sportLiveEventMediumHockeyContainer == null) {
        break missingId;
      }

      return new SportLiveEventMediumHockeyBinding((LinearLayout) rootView, sportLiveEventMediumHockeyContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
