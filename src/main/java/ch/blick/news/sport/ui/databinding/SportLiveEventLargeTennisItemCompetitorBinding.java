package ch.blick.news.sport.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * Holds the first and second competitor layouts and one score text view; none may be null.
 */
public final class SportLiveEventLargeTennisItemCompetitorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout firstCompetitor;

  @NonNull
  public final LinearLayout secondCompetitor;

  @NonNull
  public final TextView score;

  public SportLiveEventLargeTennisItemCompetitorBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout firstCompetitor,
      @NonNull LinearLayout secondCompetitor, @NonNull TextView score) {
    this.rootView = rootView;
    this.firstCompetitor = firstCompetitor;
    this.secondCompetitor = secondCompetitor;
    this.score = score;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventLargeTennisItemCompetitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_live_event_large_tennis_item_competitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportLiveEventLargeTennisItemCompetitorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.firstCompetitor;
      LinearLayout firstCompetitor = ViewBindings.findChildViewById(rootView, id);
      if (firstCompetitor == null) {
        break missingId;
      }

      id = R.id.secondCompetitor;
      LinearLayout secondCompetitor = ViewBindings.findChildViewById(rootView, id);
      if (secondCompetitor == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }
      return new SportLiveEventLargeTennisItemCompetitorBinding((FrameLayout) rootView, firstCompetitor, secondCompetitor, score);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
