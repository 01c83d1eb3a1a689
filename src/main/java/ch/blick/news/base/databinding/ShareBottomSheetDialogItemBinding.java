/*
 * Binds one share option row: a ConstraintLayout holding an icon image and a label. inflate
 * creates the row detached, optionally adds it to the parent and passes it to bind. bind requires
 * both children and casts the root.
 */
package ch.blick.news.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class ShareBottomSheetDialogItemBinding implements ViewBinding {
  /**
   * The root is exposed both as this public field and through getRoot, which returns the same
   * object.
   */
  @NonNull public final ConstraintLayout itemLayout;

  @NonNull public final ImageView iconImage;

  @NonNull public final TextView labelText;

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

  @NonNull
  public static ShareBottomSheetDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout parameters from parent while
    // leaving the insertion to the caller.
    View root = inflater.inflate(R.layout.share_bottom_sheet_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBottomSheetDialogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked before the label, so a row missing both reports iconImage.
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // both lookups succeeded.
      return new ShareBottomSheetDialogItemBinding((ConstraintLayout) rootView, iconImage, labelText);
    }
    // Reached only through a break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
