/*
 * Binds a CydeVoAdView to its ad container, layout guideline and close image. Only bind is
 * offered, so the caller supplies a root view that already contains the three children. bind looks
 * them up in order and returns the binding, or throws naming the first missing id.
 */
package ch.blick.news.cydevo.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.cydevo.ui.ui.ad.CydeVoAdView;

public final class CydeVoAdViewBinding implements ViewBinding {
  @NonNull
  private final ch.blick.news.cydevo.ui.ui.ad.CydeVoAdView rootView;

  /**
   * A FrameLayout, so ad content can be added into it as child views.
   */
  @NonNull public final FrameLayout adContainer;

  /**
   * The Guideline is required like the other children, so a layout without it fails to bind even
   * though it draws nothing.
   */
  @NonNull public final Guideline guideline;

  @NonNull public final ImageView cydeVoControlsCloseImage;

  public CydeVoAdViewBinding(
      @NonNull ch.blick.news.cydevo.ui.ui.ad.CydeVoAdView rootView,
      @NonNull FrameLayout adContainer, @NonNull Guideline guideline,
      @NonNull ImageView cydeVoControlsCloseImage) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.guideline = guideline;
    this.cydeVoControlsCloseImage = cydeVoControlsCloseImage;
  }

  /**
   * Returns the CydeVoAdView root typed as itself, so callers need no cast.
   */
  @Override
  @NonNull
  public ch.blick.news.cydevo.ui.ui.ad.CydeVoAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static CydeVoAdViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is checked first, so a root missing several children reports adContainer.
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.cydeVoControlsCloseImage;
      ImageView cydeVoControlsCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoControlsCloseImage == null) {
        break missingId;
      }
      // rootView must be a CydeVoAdView, or this cast throws ClassCastException after all lookups
      // succeeded.
      return new CydeVoAdViewBinding((ch.blick.news.cydevo.ui.ui.ad.CydeVoAdView) rootView, adContainer, guideline, cydeVoControlsCloseImage);
    }
    // id still holds the failed lookup, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
