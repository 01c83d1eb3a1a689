package ch.blick.news.cydevo.ui.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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
}
