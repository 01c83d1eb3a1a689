package ch.blick.news.widgets.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.sport.ui.match.SportMatchView;

/**
 * Constructor-only binding over two SportMatchView references. getRoot returns awayMatch, so
 * homeMatch is reachable only through its field.
 */
public final class SportScheduledMatchBinding implements ViewBinding {
  @NonNull
  public final SportMatchView awayMatch;

  @NonNull
  public final SportMatchView homeMatch;

  public SportScheduledMatchBinding(@NonNull SportMatchView awayMatch,
      @NonNull SportMatchView homeMatch) {
    this.awayMatch = awayMatch;
    this.homeMatch = homeMatch;
  }

  @Override
  @NonNull
  public SportMatchView getRoot() {
    return awayMatch;
  }
}
