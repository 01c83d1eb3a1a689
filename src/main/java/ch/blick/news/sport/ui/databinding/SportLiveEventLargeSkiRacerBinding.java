/*
 * Binds one racer row of the large ski live event: a LinearLayout with name, rank and subtitle
 * texts. The constructor is private, so every instance comes from bind, either directly or through
 * inflate, which creates the sport_live_event_large_ski_racer layout and optionally adds it to
 * parent. bind looks the three texts up in a fixed order and throws a NullPointerException naming
 * the first id it cannot find.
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
 * View binding for layout sport_live_event_large_ski_racer: rank, name and time of one racer.
 */
public final class SportLiveEventLargeSkiRacerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sportLiveEventLargeRacerName;

  @NonNull
  public final TextView sportLiveEventLargeRacerRank;

  @NonNull
  public final TextView sportLiveEventLargeRacerSubtitle;

  /**
   * Private, so no instance exists without the three lookups in bind having succeeded.
   */
  private SportLiveEventLargeSkiRacerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sportLiveEventLargeRacerName,
      @NonNull TextView sportLiveEventLargeRacerRank,
      @NonNull TextView sportLiveEventLargeRacerSubtitle) {
    this.rootView = rootView;
    this.sportLiveEventLargeRacerName = sportLiveEventLargeRacerName;
    this.sportLiveEventLargeRacerRank = sportLiveEventLargeRacerRank;
    this.sportLiveEventLargeRacerSubtitle = sportLiveEventLargeRacerSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventLargeSkiRacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the new LinearLayout root rather than parent;
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.sport_live_event_large_ski_racer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportLiveEventLargeSkiRacerBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is name, rank, subtitle, and id is reassigned before each; if rank and subtitle
    // are both missing, the message names only sport_live_event_large_racer_rank.
    missingId: {
      id = R.id.sport_live_event_large_racer_name;
      TextView sportLiveEventLargeRacerName = ViewBindings.findChildViewById(rootView, id);
      if (sportLiveEventLargeRacerName == null) {
        break missingId;
      }
      id = R.id.sport_live_event_large_racer_rank;
      TextView sportLiveEventLargeRacerRank = ViewBindings.findChildViewById(rootView, id);
      if (sportLiveEventLargeRacerRank == null) {
        break missingId;
      }
      id = R.id.sport_live_event_large_racer_subtitle;
      TextView sportLiveEventLargeRacerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sportLiveEventLargeRacerSubtitle == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SportLiveEventLargeSkiRacerBinding((LinearLayout) rootView, sportLiveEventLargeRacerName, sportLiveEventLargeRacerRank, sportLiveEventLargeRacerSubtitle);
    }
    // Reached only through a break, with id set to the failed lookup; getResourceName turns it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
