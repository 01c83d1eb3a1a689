package ch.blick.news.cydevo.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

/**
 * View binding for layout cyde_vo_controls_placeholder, included by fragment_cyde_vo as
 * controlsPlaceholder: holds the views that its callers use.
 */
public final class CydeVoControlsPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cydeVoControlsPlaceholderConstraintLayout;

  @NonNull
  public final ImageView cydeVoControlsPlaceholderCloseImage;

  private CydeVoControlsPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cydeVoControlsPlaceholderConstraintLayout,
      @NonNull ImageView cydeVoControlsPlaceholderCloseImage) {
    this.rootView = rootView;
    this.cydeVoControlsPlaceholderConstraintLayout = cydeVoControlsPlaceholderConstraintLayout;
    this.cydeVoControlsPlaceholderCloseImage = cydeVoControlsPlaceholderCloseImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CydeVoControlsPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cydeVoControlsPlaceholderConstraintLayout;
      ConstraintLayout cydeVoControlsPlaceholderConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoControlsPlaceholderConstraintLayout == null) {
        break missingId;
      }

      id = R.id.cydeVoControlsPlaceholderCloseImage;
      ImageView cydeVoControlsPlaceholderCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoControlsPlaceholderCloseImage == null) {
        break missingId;
      }

      return new CydeVoControlsPlaceholderBinding((FrameLayout) rootView, cydeVoControlsPlaceholderConstraintLayout, cydeVoControlsPlaceholderCloseImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
