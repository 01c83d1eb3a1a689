/*
 * Inflates sport_scoreboard_soccer_goal and binds it. The layout's root is a single TextView,
 * exposed both through getRoot and through the text field. inflate creates the view detached, adds
 * it to parent when attachToParent is true, and then calls bind. bind makes no lookup, so it never
 * throws for a missing view.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

/**
 * View binding for layout sport_scoreboard_soccer_goal: one goal row, a single TextView.
 */
public final class SportScoreboardSoccerGoalBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  /**
   * Private, so instances come only from bind, either directly or through inflate.
   */
  private SportScoreboardSoccerGoalBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportScoreboardSoccerGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so that bind receives the TextView itself rather than parent; parent must be
    // non-null if attaching.
    View root = inflater.inflate(R.layout.sport_scoreboard_soccer_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportScoreboardSoccerGoalBinding bind(@NonNull View rootView) {
    // The layout is the single TextView, so the root is the text view itself.
    TextView text = (TextView) rootView;
    // The same object fills both parameters; a rootView that is not a TextView throws
    // ClassCastException in the cast above.
    return new SportScoreboardSoccerGoalBinding(text, text);
  }
}
