package ch.blick.news.widgets.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TeaserToiSolvoLinItemBinding implements ViewBinding {
  /**
   * rootView is private, unlike the child fields. Reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView time;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView message;

  /**
   * divider and separator are both plain Views, so their order in the call decides which field
   * gets which.
   */
  public TeaserToiSolvoLinItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView time, @NonNull View separator,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.divider = divider;
    this.time = time;
    this.separator = separator;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
