package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.widgets.widgets.sport.scoreboard.ui.tennis.SportScoreboardTennisView;
import ch.blick.news.widgets.widgets.teaser.ui.TeaserLabelView;

/**
 * View binding for layout sport_scoreboard_tennis: holds the views that its callers use.
 */
public final class SportScoreboardTennisBinding implements ViewBinding {
  @NonNull
  private final SportScoreboardTennisView rootView;

  @NonNull
  public final TeaserLabelView matchStatusLabel;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView location;

  @NonNull
  public final LinearLayout sportScoreboardTennisPlayers;

  public SportScoreboardTennisBinding(@NonNull SportScoreboardTennisView rootView, @NonNull TeaserLabelView matchStatusLabel, @NonNull TextView header, @NonNull ImageView flag, @NonNull TextView location, @NonNull LinearLayout sportScoreboardTennisPlayers) {
    this.rootView = rootView;
    this.matchStatusLabel = matchStatusLabel;
    this.header = header;
    this.flag = flag;
    this.location = location;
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
      id = R.id.match_status_label;
      TeaserLabelView matchStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (matchStatusLabel == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.sport_scoreboard_tennis_players;
      LinearLayout sportScoreboardTennisPlayers = ViewBindings.findChildViewById(rootView, id);
      if (sportScoreboardTennisPlayers == null) {
        break missingId;
      }

      return new SportScoreboardTennisBinding((SportScoreboardTennisView) rootView, matchStatusLabel, header, flag, location, sportScoreboardTennisPlayers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
