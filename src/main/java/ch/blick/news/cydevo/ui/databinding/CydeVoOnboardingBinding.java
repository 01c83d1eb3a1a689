/*
 * Binds an onboarding layout whose ConstraintLayout root holds a content layout, a button and a
 * hand image. Only bind is available, so the root must already be inflated elsewhere. bind looks
 * up the three children in order and throws, naming the first one absent.
 */
package ch.blick.news.cydevo.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class CydeVoOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout found below the root; getRoot returns the outer one, not this.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final Button cydeVoOnboardingButton;

  @NonNull public final ImageView cydeVoOnboardingHandImage;

  public CydeVoOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Button cydeVoOnboardingButton,
      @NonNull ImageView cydeVoOnboardingHandImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cydeVoOnboardingButton = cydeVoOnboardingButton;
    this.cydeVoOnboardingHandImage = cydeVoOnboardingHandImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CydeVoOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content layout is checked first, so a root missing several children reports
      // contentLayout.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cydeVoOnboardingButton;
      Button cydeVoOnboardingButton = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoOnboardingButton == null) {
        break missingId;
      }

      // Checked last, so its id is reported only when the content layout and the button were both
      // found.
      id = R.id.cydeVoOnboardingHandImage;
      ImageView cydeVoOnboardingHandImage = ViewBindings.findChildViewById(rootView, id);
      if (cydeVoOnboardingHandImage == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // even with all children present.
      return new CydeVoOnboardingBinding((ConstraintLayout) rootView, contentLayout, cydeVoOnboardingButton, cydeVoOnboardingHandImage);
    }
    // id holds the failed lookup, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
