package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.hockey.SportScoreboardHockeyView;

/**
 * View binding for layout sport_scoreboard_hockey: holds the views that its callers use.
 */
public final class SportScoreboardHockeyBinding implements ViewBinding {
  @NonNull
  private final SportScoreboardHockeyView rootView;

  @NonNull
  public final TextView awayScore;

  private SportScoreboardHockeyBinding(@NonNull SportScoreboardHockeyView rootView,
      @NonNull TextView awayScore) {
    this.rootView = rootView;
    this.awayScore = awayScore;
  }

  @Override
  @NonNull
  public SportScoreboardHockeyView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportScoreboardHockeyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.sport_scoreboard_hockey, parent);
    return bind(parent);
  }

  @NonNull
  public static SportScoreboardHockeyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.awayScore;
      TextView awayScore = ViewBindings.findChildViewById(rootView, id);
      if (awayScore == null) {
        break missingId;
      }

      return new SportScoreboardHockeyBinding((SportScoreboardHockeyView) rootView, awayScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
