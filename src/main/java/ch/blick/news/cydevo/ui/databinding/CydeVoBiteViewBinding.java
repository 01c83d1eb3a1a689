/*
 * Binds a CydeVoBiteView to four children: an error view, a controls view, an item image and a
 * loading indicator. inflate adds the cyde_vo_bite_view layout's children into the given parent
 * and binds that parent, which must be the CydeVoBiteView. bind resolves the children in order,
 * error view first, and throws naming the first one it cannot find.
 */
package ch.blick.news.cydevo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteView;
import ch.blick.news.cydevo.ui.ui.bite.controls.CydeVoControlsView;
import ch.blick.news.cydevo.ui.ui.error.CydeVoErrorView;
import ch.blick.news.blickUiComponents.loadingindicatorview.LoadingIndicatorView;

public final class CydeVoBiteViewBinding implements ViewBinding {
  @NonNull
  private final ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteView
      rootView;

  /**
   * Three of the four fields are the app's own view classes, so their members are usable from this
   * binding without casting.
   */
  @NonNull public final CydeVoErrorView cydeVoErrorView;

  @NonNull public final CydeVoControlsView cydeVoControlsView;

  @NonNull public final ImageView cydeVoItemImageView;

  @NonNull public final LoadingIndicatorView cydeVoLoadingIndicatorView;

  public CydeVoBiteViewBinding(
      @NonNull ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteView rootView,
      @NonNull CydeVoErrorView cydeVoErrorView,
      @NonNull CydeVoControlsView cydeVoControlsView, @NonNull ImageView cydeVoItemImageView,
      @NonNull LoadingIndicatorView cydeVoLoadingIndicatorView) {
    this.rootView = rootView;
    this.cydeVoErrorView = cydeVoErrorView;
    this.cydeVoControlsView = cydeVoControlsView;
    this.cydeVoItemImageView = cydeVoItemImageView;
    this.cydeVoLoadingIndicatorView = cydeVoLoadingIndicatorView;
  }

  @Override
  @NonNull
  public ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteView getRoot() {
    return rootView;
  }

  @NonNull
  public static CydeVoBiteViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The children are attached directly to parent; no separate root is created.
    inflater.inflate(R.layout.cyde_vo_bite_view, parent);
    // parent is cast to CydeVoBiteView in bind, so any other parent type throws ClassCastException
    // after the children were added.
    return bind(parent);
  }

  @NonNull
  public static CydeVoBiteViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Since the error view is checked first, a layout missing several children reports
      // cydeVoErrorView before any other.
      id = R.id.cydeVoErrorView;
      CydeVoErrorView cydeVoErrorView = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoErrorView == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view with this id but of another type throws
      // ClassCastException at this assignment.
      id = R.id.cydeVoControlsView;
      CydeVoControlsView cydeVoControlsView = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoControlsView == null) {
        break missingId;
      }

      id = R.id.cydeVoItemImageView;
      ImageView cydeVoItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoItemImageView == null) {
        break missingId;
      }

      // Checked last, so this id is reported only when the other three children exist.
      id = R.id.cydeVoLoadingIndicatorView;
      LoadingIndicatorView cydeVoLoadingIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoLoadingIndicatorView == null) {
        break missingId;
      }
      // Constructed only after every lookup succeeded, so all four public fields are non-null.
      return new CydeVoBiteViewBinding((ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteView) rootView, cydeVoErrorView, cydeVoControlsView, cydeVoItemImageView, cydeVoLoadingIndicatorView);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
