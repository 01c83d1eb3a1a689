/*
 * Binds the single MaterialButton inside a RegWallContentBlockerDialogView. inflate merges the
 * reg_wall_content_blocker_dialog_view layout into the given parent and binds that parent, so the
 * parent serves as the root. bind makes one required lookup and throws with its resource name when
 * the button is absent.
 */
package ch.blick.news.blickUiComponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.regwallcontentblockerdialogview.RegWallContentBlockerDialogView;

import com.google.android.material.button.MaterialButton;

public final class RegWallContentBlockerDialogViewBinding implements ViewBinding {
  @NonNull
  private final ch.blick.news.blickUiComponents.regwallcontentblockerdialogview.RegWallContentBlockerDialogView rootView;

  /**
   * Typed as MaterialButton, so Material button members are usable without a cast.
   */
  @NonNull
  public final MaterialButton regWallContentBlockerDialogViewButton;

  public RegWallContentBlockerDialogViewBinding(
      @NonNull ch.blick.news.blickUiComponents.regwallcontentblockerdialogview.RegWallContentBlockerDialogView rootView,
      @NonNull MaterialButton regWallContentBlockerDialogViewButton) {
    this.rootView = rootView;
    this.regWallContentBlockerDialogViewButton = regWallContentBlockerDialogViewButton;
  }

  @Override
  @NonNull
  public ch.blick.news.blickUiComponents.regwallcontentblockerdialogview.RegWallContentBlockerDialogView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegWallContentBlockerDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's children are added straight into parent, and no separate root is created.
    inflater.inflate(R.layout.reg_wall_content_blocker_dialog_view, parent);
    // parent must be a RegWallContentBlockerDialogView, or the cast in bind throws
    // ClassCastException.
    return bind(parent);
  }

  @NonNull
  public static RegWallContentBlockerDialogViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a thrown exception always names
      // reg_wall_content_blocker_dialog_view_button.
      id = R.id.reg_wall_content_blocker_dialog_view_button;
      MaterialButton regWallContentBlockerDialogViewButton = ViewBindings.findChildViewById(rootView, id);
      if (regWallContentBlockerDialogViewButton == null) {
        break missingId;
      }
      // The binding exists only when the button was found, so its field is never null.
      return new RegWallContentBlockerDialogViewBinding((ch.blick.news.blickUiComponents.regwallcontentblockerdialogview.RegWallContentBlockerDialogView) rootView, regWallContentBlockerDialogViewButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
