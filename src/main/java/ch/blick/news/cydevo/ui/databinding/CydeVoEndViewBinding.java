/*
 * Binds the back button and close image of a CydeVoEndView. inflate merges the cyde_vo_end_view
 * layout into the given parent and binds that parent as the root. bind requires both children and
 * throws with the resource name of the first one missing.
 */
package ch.blick.news.cydevo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.cydevo.ui.ui.end.CydeVoEndView;

public final class CydeVoEndViewBinding implements ViewBinding {
  @NonNull
  private final ch.blick.news.cydevo.ui.ui.end.CydeVoEndView rootView;

  @NonNull public final Button cydeVoEndBackButton;

  @NonNull public final ImageView cydeVoEndCloseImage;

  public CydeVoEndViewBinding(
      @NonNull ch.blick.news.cydevo.ui.ui.end.CydeVoEndView rootView,
      @NonNull Button cydeVoEndBackButton, @NonNull ImageView cydeVoEndCloseImage) {
    this.rootView = rootView;
    this.cydeVoEndBackButton = cydeVoEndBackButton;
    this.cydeVoEndCloseImage = cydeVoEndCloseImage;
  }

  /**
   * Typed return avoids casting to CydeVoEndView.
   */
  @Override
  @NonNull
  public ch.blick.news.cydevo.ui.ui.end.CydeVoEndView getRoot() {
    return rootView;
  }

  @NonNull
  public static CydeVoEndViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The children are added straight into parent, which then becomes the root for bind.
    inflater.inflate(R.layout.cyde_vo_end_view, parent);
    // parent must be a CydeVoEndView, or the cast in bind throws ClassCastException.
    return bind(parent);
  }

  @NonNull
  public static CydeVoEndViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, so a layout missing both children reports
      // cydeVoEndBackButton.
      id = R.id.cydeVoEndBackButton;
      Button cydeVoEndBackButton = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoEndBackButton == null) {
        break missingId;
      }

      id = R.id.cydeVoEndCloseImage;
      ImageView cydeVoEndCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoEndCloseImage == null) {
        break missingId;
      }
      // Built only when both lookups succeeded, so neither field is null.
      return new CydeVoEndViewBinding((ch.blick.news.cydevo.ui.ui.end.CydeVoEndView) rootView, cydeVoEndBackButton, cydeVoEndCloseImage);
    }
    // id holds the child that was not found, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
