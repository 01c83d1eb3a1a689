/*
 * Wraps the sport_live_event_large_tennis_competitors layout, whose LinearLayout root is the only
 * view exposed. inflate builds it detached, optionally adds it to parent, and bind casts the root
 * and builds the binding with no child lookups.
 */
package ch.blick.news.sport.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

/**
 * View binding for layout sport_live_event_large_tennis_competitors: the competitors list is the
 * root itself, so the view can add it to its container.
 */
public final class SportLiveEventLargeTennisCompetitorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout sportLiveEventLargeTennisCompetitorsLinearLayout;

  /**
   * Private, so instances come only from bind; both fields hold the same LinearLayout.
   */
  private SportLiveEventLargeTennisCompetitorsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.sportLiveEventLargeTennisCompetitorsLinearLayout = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventLargeTennisCompetitorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the new root; a null parent is allowed only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.sport_live_event_large_tennis_competitors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportLiveEventLargeTennisCompetitorsBinding bind(@NonNull View rootView) {
    // Nothing is looked up by id, so the only failure here is ClassCastException when the root is
    // not a LinearLayout.
    return new SportLiveEventLargeTennisCompetitorsBinding((LinearLayout) rootView);
  }
}
