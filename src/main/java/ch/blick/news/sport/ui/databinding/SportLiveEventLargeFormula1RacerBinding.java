/*
 * Binds one row of the large Formula 1 racer list: a LinearLayout holding name, position and time
 * texts. The constructor is private, so instances come only from bind, reached directly or through
 * inflate. bind resolves the three texts in order and throws a NullPointerException naming the
 * first missing id.
 */
package ch.blick.news.sport.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout sport_live_event_large_formula1_racer: position, name and time of
 * one racer.
 */
public final class SportLiveEventLargeFormula1RacerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView racerName;

  @NonNull
  public final TextView racerPosition;

  @NonNull
  public final TextView racerTime;

  /**
   * Private, so every instance has passed the lookups in bind.
   */
  private SportLiveEventLargeFormula1RacerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView racerName,
      @NonNull TextView racerPosition,
      @NonNull TextView racerTime) {
    this.rootView = rootView;
    this.racerName = racerName;
    this.racerPosition = racerPosition;
    this.racerTime = racerTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventLargeFormula1RacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the LinearLayout root is returned; parent may be null only when
    // attachToParent is false, since addView is called on it otherwise.
    View root = inflater.inflate(R.layout.sport_live_event_large_formula1_racer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportLiveEventLargeFormula1RacerBinding bind(@NonNull View rootView) {
    int id;
    // Checks run name, position, time; with position and time both absent, the message names only
    // racer_position.
    missingId: {
      id = R.id.racer_name;
      TextView racerName = ViewBindings.findChildViewById(rootView, id);
      if (racerName == null) {
        break missingId;
      }
      id = R.id.racer_position;
      TextView racerPosition = ViewBindings.findChildViewById(rootView, id);
      if (racerPosition == null) {
        break missingId;
      }
      id = R.id.racer_time;
      TextView racerTime = ViewBindings.findChildViewById(rootView, id);
      if (racerTime == null) {
        break missingId;
      }
      // Reached only when all three texts were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new SportLiveEventLargeFormula1RacerBinding((LinearLayout) rootView, racerName, racerPosition, racerTime);
    }
    // Reached only through a break, so id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
