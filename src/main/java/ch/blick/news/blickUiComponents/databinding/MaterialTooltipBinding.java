package ch.blick.news.blickUiComponents.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Four TextViews of the same type: keep the constructor order title, body, action, dismiss, since
 * swapped arguments compile without error.
 */
public final class MaterialTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull public final TextView titleText;

  @NonNull public final TextView bodyText;

  @NonNull public final TextView actionText;

  @NonNull public final TextView dismissText;

  public MaterialTooltipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView bodyText, @NonNull TextView actionText,
      @NonNull TextView dismissText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.actionText = actionText;
    this.dismissText = dismissText;
  }

  /**
   * Typed as ConstraintLayout, not View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
