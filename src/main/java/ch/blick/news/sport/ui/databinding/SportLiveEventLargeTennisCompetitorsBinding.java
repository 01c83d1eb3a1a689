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
 * Binding whose only view is the competitors container, also the sole constructor argument.
 */
public final class SportLiveEventLargeTennisCompetitorsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout competitorsContainer;

  public SportLiveEventLargeTennisCompetitorsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout competitorsContainer) {
    this.rootView = rootView;
    this.competitorsContainer = competitorsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventLargeTennisCompetitorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_live_event_large_tennis_competitors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportLiveEventLargeTennisCompetitorsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.competitorsContainer;
      LinearLayout competitorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (competitorsContainer == null) {
        break missingId;
      }
      return new SportLiveEventLargeTennisCompetitorsBinding((FrameLayout) rootView, competitorsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
