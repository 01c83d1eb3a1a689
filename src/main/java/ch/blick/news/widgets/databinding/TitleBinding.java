/*
 * Binds a layout whose root is a SectionHeaderView containing another SectionHeaderView with id
 * titleHeader.
 */
package ch.blick.news.widgets.databinding;

import ch.blick.news.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

public final class TitleBinding implements ViewBinding {
  @NonNull
  public final SectionHeaderView rootView;

  /**
   * A separate view from rootView, because it is found among the root's children rather than being
   * the root itself.
   */
  @NonNull
  public final SectionHeaderView titleHeader;

  public TitleBinding(@NonNull SectionHeaderView rootView,
      @NonNull SectionHeaderView titleHeader) {
    this.rootView = rootView;
    this.titleHeader = titleHeader;
  }

  @Override
  @NonNull
  public SectionHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleHeader;
      SectionHeaderView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      // Without the titleHeader child, the block is left and the exception names that id. The root
      // is cast only after the lookup succeeds.
      return new TitleBinding((SectionHeaderView) rootView, titleHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
