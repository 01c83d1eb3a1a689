/*
 * Binds a top list section: a LinearLayout root holding a LinearLayout list, a
 * LoadingIndicatorView and a SectionHeaderView header. bind looks up list, loadingIndicator and
 * header in that order, then casts the root and constructs the binding.
 */
package ch.blick.news.widgets.databinding;

import ch.blick.news.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;
import ch.blick.news.blickUiComponents.sectionHeader.SectionHeaderView;

public final class TopListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout list;

  /**
   * Filled from the child with id loadingIndicator.
   */
  @NonNull
  public final LoadingIndicatorView toplistLoadingIndicator;

  @NonNull
  public final SectionHeaderView header;

  public TopListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout list,
      @NonNull LoadingIndicatorView loadingIndicator, @NonNull SectionHeaderView header) {
    this.rootView = rootView;
    this.list = list;
    this.toplistLoadingIndicator = loadingIndicator;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order fixes which id is reported. With list present but both loadingIndicator
      // and header missing, the message names loadingIndicator.
      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      LoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.header;
      SectionHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the view passed in has a
      // different type.
      return new TopListBinding((LinearLayout) rootView, list, loadingIndicator, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
