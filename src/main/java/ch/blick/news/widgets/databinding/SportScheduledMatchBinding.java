/*
 * Binds an existing view whose root is itself a SportMatchView, together with a second
 * SportMatchView found under id homeMatch. bind makes one lookup and throws a NullPointerException
 * naming homeMatch if it is absent. Otherwise it stores the root as awayMatch.
 */
package ch.blick.news.widgets.databinding;

import ch.blick.news.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.sport.ui.match.SportMatchView;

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
    // awayMatch is the root view passed to bind, so returning it returns the root.
    return awayMatch;
  }

  @NonNull
  public static SportScheduledMatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homeMatch;
      SportMatchView homeMatch = ViewBindings.findChildViewById(rootView, id);
      if (homeMatch == null) {
        break missingId;
      }

      // rootView must be a SportMatchView; it becomes awayMatch.
      return new SportScheduledMatchBinding((SportMatchView) rootView, homeMatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
