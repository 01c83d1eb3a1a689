/*
 * Binds the large tennis stage header: a FrameLayout root with a ConstraintLayout, a title text
 * and two score texts. inflate creates the sport_live_event_large_tennis_stage layout detached,
 * optionally adds it to parent, and passes it to bind. bind resolves the four children in a fixed
 * order and throws a NullPointerException naming the first missing id. The constructor is public,
 * so callers holding the views can build an instance without any lookup.
 */
package ch.blick.news.sport.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class SportLiveEventLargeTennisStageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout stageLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView firstScore;

  @NonNull
  public final TextView secondScore;

  public SportLiveEventLargeTennisStageBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout stageLayout,
      @NonNull TextView title, @NonNull TextView firstScore, @NonNull TextView secondScore) {
    this.rootView = rootView;
    this.stageLayout = stageLayout;
    this.title = title;
    this.firstScore = firstScore;
    this.secondScore = secondScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventLargeTennisStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The detached inflate returns the FrameLayout root; with attachToParent true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.sport_live_event_large_tennis_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportLiveEventLargeTennisStageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run stageLayout, title, firstScore, secondScore; id is reassigned before each, so if
    // both scores are missing only firstScore is reported.
    missingId: {
      id = R.id.stageLayout;
      ConstraintLayout stageLayout = ViewBindings.findChildViewById(rootView, id);
      if (stageLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.firstScore;
      TextView firstScore = ViewBindings.findChildViewById(rootView, id);
      if (firstScore == null) {
        break missingId;
      }

      id = R.id.secondScore;
      TextView secondScore = ViewBindings.findChildViewById(rootView, id);
      if (secondScore == null) {
        break missingId;
      }
      // Reached only when all four views were found; the root must be a FrameLayout, else
      // ClassCastException.
      return new SportLiveEventLargeTennisStageBinding((FrameLayout) rootView, stageLayout, title, firstScore, secondScore);
    }
    // id holds the lookup that returned null; getResourceName turns it into the resource name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
