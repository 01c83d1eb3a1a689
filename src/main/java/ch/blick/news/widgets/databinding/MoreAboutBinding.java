/*
 * Wraps the more_about layout, a LinearLayout with a required RecyclerView and SectionHeaderView.
 * inflate looks up the list first and the header second, and builds the binding only if both
 * exist. Otherwise a NullPointerException names the id that failed.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;
import ch.blick.news.widgets.R;

public final class MoreAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView moreAboutRecyclerView;

  /**
   * Filled from the view with id moreAboutSectionHeader.
   */
  @NonNull
  public final SectionHeaderView header;

  public MoreAboutBinding(@NonNull final LinearLayout rootView, @NonNull final RecyclerView moreAboutRecyclerView,
      @NonNull final SectionHeaderView moreAboutSectionHeader) {
    this.rootView = rootView;
    this.moreAboutRecyclerView = moreAboutRecyclerView;
    this.header = moreAboutSectionHeader;
  }

  @NonNull
  public static MoreAboutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    final View root = inflater.inflate(R.layout.more_about, parent, false);
    // id follows the lookups. If moreAboutRecyclerView is missing, the message names it and the
    // header is never searched; if only the header is missing, id has moved on to
    // moreAboutSectionHeader.
    int id = R.id.moreAboutRecyclerView;
    final RecyclerView moreAboutRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
    if (moreAboutRecyclerView != null) {
      id = R.id.moreAboutSectionHeader;
      final SectionHeaderView moreAboutSectionHeader = (SectionHeaderView) ViewBindings.findChildViewById(root, id);
      if (moreAboutSectionHeader != null) {
        // The LinearLayout cast happens last, after both children are found.
        return new MoreAboutBinding((LinearLayout) root, moreAboutRecyclerView, moreAboutSectionHeader);
      }
    }
    final String name = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
