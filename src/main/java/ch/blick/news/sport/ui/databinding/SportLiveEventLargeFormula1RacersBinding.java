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
 * Binding whose only view is the racers container, which is also its sole constructor argument.
 */
public final class SportLiveEventLargeFormula1RacersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout racersContainer;

  public SportLiveEventLargeFormula1RacersBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout racersContainer) {
    this.rootView = rootView;
    this.racersContainer = racersContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventLargeFormula1RacersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_live_event_large_formula1_racers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportLiveEventLargeFormula1RacersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.racersContainer;
      LinearLayout racersContainer = ViewBindings.findChildViewById(rootView, id);
      if (racersContainer == null) {
        break missingId;
      }
      return new SportLiveEventLargeFormula1RacersBinding((FrameLayout) rootView, racersContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
