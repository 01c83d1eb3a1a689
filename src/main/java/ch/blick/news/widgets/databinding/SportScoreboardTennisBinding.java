package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.tennis.SportScoreboardTennisView;

/**
 * View binding for layout sport_scoreboard_tennis: holds the views that its callers use.
 */
public final class SportScoreboardTennisBinding implements ViewBinding {
  @NonNull
  private final SportScoreboardTennisView rootView;

  @NonNull
  public final LinearLayout sportScoreboardTennisPlayers;

  private SportScoreboardTennisBinding(@NonNull SportScoreboardTennisView rootView,
      @NonNull LinearLayout sportScoreboardTennisPlayers) {
    this.rootView = rootView;
    this.sportScoreboardTennisPlayers = sportScoreboardTennisPlayers;
  }

  @Override
  @NonNull
  public SportScoreboardTennisView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportScoreboardTennisBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.sport_scoreboard_tennis, parent);
    return bind(parent);
  }

  @NonNull
  public static SportScoreboardTennisBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sportScoreboardTennisPlayers;
      LinearLayout sportScoreboardTennisPlayers = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardTennisPlayers == null) {
        break missingId;
      }

      return new SportScoreboardTennisBinding((SportScoreboardTennisView) rootView, sportScoreboardTennisPlayers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
