package ch.blick.news.cydevo.ui.databinding;

import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.cydevo.ui.ui.end.CydeVoEndView;

/**
 * All view references are final and set once; the binding is tied to the one end view it was built
 * for.
 */
public final class CydeVoEndViewBinding implements ViewBinding {
  @NonNull
  private final ch.blick.news.cydevo.ui.ui.end.CydeVoEndView rootView;

  @NonNull public final Button actionButton;

  @NonNull public final ImageView endImage;

  public CydeVoEndViewBinding(
      @NonNull ch.blick.news.cydevo.ui.ui.end.CydeVoEndView rootView,
      @NonNull Button actionButton, @NonNull ImageView endImage) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.endImage = endImage;
  }

  /**
   * Typed return avoids casting to CydeVoEndView.
   */
  @Override
  @NonNull
  public ch.blick.news.cydevo.ui.ui.end.CydeVoEndView getRoot() {
    return rootView;
  }
}
