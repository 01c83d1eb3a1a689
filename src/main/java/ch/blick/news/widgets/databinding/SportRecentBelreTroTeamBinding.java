/*
 * Binds an already inflated view whose root is a ConstraintLayout. It finds an outcomes
 * RecentBelreTroView and a content ConstraintLayout beneath that root. bind looks up outcomes and
 * then content, and throws a NullPointerException naming the first id not found. It does no
 * inflation itself.
 */
package ch.blick.news.widgets.databinding;

import ch.blick.news.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.sport.ui.recentBelreTro.RecentBelreTroView;

public final class SportRecentBelreTroTeamBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecentBelreTroView outcomes;

  public SportRecentBelreTroTeamBinding(@NonNull ConstraintLayout root,
      @NonNull RecentBelreTroView outcomes, @NonNull ConstraintLayout content) {
    this.root = root;
    this.outcomes = outcomes;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SportRecentBelreTroTeamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.outcomes;
      // The generic lookup takes its return type from the assignment, so a view of another class
      // under this id throws ClassCastException here.
      RecentBelreTroView outcomes = ViewBindings.findChildViewById(rootView, id);
      if (outcomes == null) {
        break missingId;
      }

      // After a break, id is the lookup that failed, for example content when outcomes was found.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout for this cast to succeed.
      return new SportRecentBelreTroTeamBinding((ConstraintLayout) rootView, outcomes, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
