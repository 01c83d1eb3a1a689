package ch.blick.news.cydevo.ui.databinding;

import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CydeVoOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * contentLayout and rootView are distinct fields of the same type; getRoot returns rootView,
   * never contentLayout.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final Button continueButton;

  public CydeVoOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Button continueButton,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
