/*
 * Inflates sport_recent_match_outcomes_match and binds its ConstraintLayout root with two
 * RecentBelreTroView children, homeOutcomes and awayOutcomes. inflate checks four ids in order:
 * centerGuideline, homeOutcomes, awayOutcomes, sectionHeader. It throws a NullPointerException
 * naming the first one that is missing. The guideline and the section header must be present but
 * are not stored. content is not looked up; it is the root itself, so root and content refer to
 * the same view.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import ch.blick.news.sport.ui.recentBelreTro.RecentBelreTroView;
import ch.blick.news.widgets.R;

public final class SportRecentBelreTroMatchBinding implements ViewBinding {
  @NonNull
  public final RecentBelreTroView awayOutcomes;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecentBelreTroView homeOutcomes;

  @NonNull
  public final ConstraintLayout root;

  public SportRecentBelreTroMatchBinding(@NonNull ConstraintLayout root,
      @NonNull RecentBelreTroView homeOutcomes, @NonNull ConstraintLayout content,
      @NonNull RecentBelreTroView awayOutcomes) {
    this.root = root;
    this.homeOutcomes = homeOutcomes;
    this.content = content;
    this.awayOutcomes = awayOutcomes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SportRecentBelreTroMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated detached from parent; attaching getRoot() is up to the caller.
    View rootView = inflater.inflate(R.layout.sport_recent_match_outcomes_match, parent, false);
    int id;
    // id is updated before every lookup, so a break reports the view that failed, for example
    // awayOutcomes when the guideline and homeOutcomes were found.
    missingId: {
      id = R.id.centerGuideline;
      // Looked up only to require that it exists; the result is not passed to the binding.
      Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.homeOutcomes;
      RecentBelreTroView homeOutcomes = (RecentBelreTroView) ViewBindings.findChildViewById(rootView, id);
      if (homeOutcomes == null) {
        break missingId;
      }

      // content is not a separate child but the inflated root cast to ConstraintLayout.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.awayOutcomes;
      RecentBelreTroView awayOutcomes = (RecentBelreTroView) ViewBindings.findChildViewById(rootView, id);
      if (awayOutcomes == null) {
        break missingId;
      }

      id = R.id.sectionHeader;
      // Like the guideline, this header only has to exist: a missing one throws even though the
      // binding keeps no field for it.
      SectionHeaderView sectionHeader = (SectionHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      // rootView is passed twice here, once as root and once through content.
      return new SportRecentBelreTroMatchBinding((ConstraintLayout) rootView, homeOutcomes,
          content, awayOutcomes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
