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

/**
 * Holds the error, controls, image and loading views of one bite; all are final, so a new
 * inflation needs a new binding.
 */
public final class CydeVoBiteViewBinding implements ViewBinding {
  @NonNull
  private final ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteView
      rootView;

  @NonNull public final CydeVoErrorView errorView;

  @NonNull public final CydeVoControlsView controlsView;

  @NonNull public final ImageView biteImage;

  @NonNull public final LoadingIndicatorView loadingIndicator;

  public CydeVoBiteViewBinding(
      @NonNull ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteView rootView,
      @NonNull CydeVoErrorView errorView,
      @NonNull CydeVoControlsView controlsView, @NonNull ImageView biteImage,
      @NonNull LoadingIndicatorView loadingIndicator) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.controlsView = controlsView;
    this.biteImage = biteImage;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteView getRoot() {
    return rootView;
  }

  @NonNull
  public static CydeVoBiteViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.cyde_vo_bite_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CydeVoBiteViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorView;
      CydeVoErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.controlsView;
      CydeVoControlsView controlsView = ViewBindings.findChildViewById(rootView, id);
      if (controlsView == null) {
        break missingId;
      }

      id = R.id.biteImage;
      ImageView biteImage = ViewBindings.findChildViewById(rootView, id);
      if (biteImage == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      LoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }
      return new CydeVoBiteViewBinding((ch.blick.news.cydevo.ui.ui.bite.CydeVoBiteView) rootView, errorView, controlsView, biteImage, loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
