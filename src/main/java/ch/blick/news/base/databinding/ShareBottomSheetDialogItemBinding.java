package ch.blick.news.base.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ShareBottomSheetDialogItemBinding implements ViewBinding {
  /**
   * This public field is also the root: getRoot returns this same ConstraintLayout, and there is
   * no separate rootView.
   */
  @NonNull public final ConstraintLayout itemLayout;

  @NonNull public final ImageView iconImage;

  @NonNull public final TextView labelText;

  /**
   * Views are stored as passed, unchecked.
   */
  public ShareBottomSheetDialogItemBinding(@NonNull ConstraintLayout itemLayout,
      @NonNull ImageView iconImage, @NonNull TextView labelText) {
    this.itemLayout = itemLayout;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return itemLayout;
  }
}
