/*
 * Binds the large ski stage header: a LinearLayout root with a subtitle text and a title text.
 * inflate creates the sport_live_event_large_ski_stage layout detached, adds it to parent only
 * when asked, and hands it to bind. bind finds the subtitle and then the title, and throws a
 * NullPointerException naming the first one missing; the private constructor means instances come
 * only through bind.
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
 * View binding for layout sport_live_event_large_ski_stage: race name and race type.
 */
public final class SportLiveEventLargeSkiStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sportLiveEventLargeSubtitle;

  @NonNull
  public final TextView sportLiveEventLargeTitle;

  /**
   * Private, and takes subtitle before title, matching the lookup order in bind.
   */
  private SportLiveEventLargeSkiStageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sportLiveEventLargeSubtitle,
      @NonNull TextView sportLiveEventLargeTitle) {
    this.rootView = rootView;
    this.sportLiveEventLargeSubtitle = sportLiveEventLargeSubtitle;
    this.sportLiveEventLargeTitle = sportLiveEventLargeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventLargeSkiStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The detached inflate returns the LinearLayout root; with attachToParent true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.sport_live_event_large_ski_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportLiveEventLargeSkiStageBinding bind(@NonNull View rootView) {
    int id;
    // Subtitle is looked up before title, so with both missing the message names
    // sport_live_event_large_subtitle.
    missingId: {
      id = R.id.sport_live_event_large_subtitle;
      TextView sportLiveEventLargeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sportLiveEventLargeSubtitle == null) {
        break missingId;
      }
      id = R.id.sport_live_event_large_title;
      TextView sportLiveEventLargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (sportLiveEventLargeTitle == null) {
        break missingId;
      }
      // Reached only when both texts were found; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new SportLiveEventLargeSkiStageBinding((LinearLayout) rootView, sportLiveEventLargeSubtitle, sportLiveEventLargeTitle);
    }
    // id holds the lookup that returned null; getResourceName turns it into the resource name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
