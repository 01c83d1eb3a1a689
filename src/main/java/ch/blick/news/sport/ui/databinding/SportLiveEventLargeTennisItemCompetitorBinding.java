/*
 * Binds one tennis competitor row: a LinearLayout root holding a score text and an inner
 * LinearLayout. inflate creates the sport_live_event_large_tennis_item_competitor layout detached,
 * optionally attaches it, and passes it to bind. bind resolves the two children in order and
 * throws a NullPointerException naming the first missing id; the private constructor means every
 * instance has passed those lookups.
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
 * View binding for layout sport_live_event_large_tennis_item_competitor: the competitor name
 * and the row its set scores are added to.
 */
public final class SportLiveEventLargeTennisItemCompetitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView score;

  @NonNull
  public final LinearLayout sportLiveEventCompetitorLinearLayout;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private SportLiveEventLargeTennisItemCompetitorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView score,
      @NonNull LinearLayout sportLiveEventCompetitorLinearLayout) {
    this.rootView = rootView;
    this.score = score;
    this.sportLiveEventCompetitorLinearLayout = sportLiveEventCompetitorLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventLargeTennisItemCompetitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the LinearLayout root comes back; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sport_live_event_large_tennis_item_competitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportLiveEventLargeTennisItemCompetitorBinding bind(@NonNull View rootView) {
    int id;
    // score is checked before the inner layout, so with both missing only score's id is reported.
    missingId: {
      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }
      id = R.id.sport_live_event_competitor_linear_layout;
      LinearLayout sportLiveEventCompetitorLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (sportLiveEventCompetitorLinearLayout == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SportLiveEventLargeTennisItemCompetitorBinding((LinearLayout) rootView, score, sportLiveEventCompetitorLinearLayout);
    }
    // Reached only through a break; getResourceName gives the missing view's full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
