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

  @NonNull
  public static CydeVoEndViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.cyde_vo_end_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CydeVoEndViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.endImage;
      ImageView endImage = ViewBindings.findChildViewById(rootView, id);
      if (endImage == null) {
        break missingId;
      }
      return new CydeVoEndViewBinding((ch.blick.news.cydevo.ui.ui.end.CydeVoEndView) rootView, actionButton, endImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
