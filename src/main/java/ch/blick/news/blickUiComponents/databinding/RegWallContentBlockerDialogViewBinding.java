package ch.blick.news.blickUiComponents.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.regwallcontentblockerdialogview.RegWallContentBlockerDialogView;

import com.google.android.material.button.MaterialButton;

public final class RegWallContentBlockerDialogViewBinding implements ViewBinding {
  @NonNull
  private final ch.blick.news.blickUiComponents.regwallcontentblockerdialogview.RegWallContentBlockerDialogView rootView;

  /**
   * The only child view exposed; it is a MaterialButton, so Material button members are available
   * without a cast.
   */
  @NonNull
  public final MaterialButton loginButton;

  public RegWallContentBlockerDialogViewBinding(
      @NonNull ch.blick.news.blickUiComponents.regwallcontentblockerdialogview.RegWallContentBlockerDialogView rootView,
      @NonNull MaterialButton loginButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
  }

  /**
   * Narrowed return gives callers the dialog view's own type, with no cast.
   */
  @Override
  @NonNull
  public ch.blick.news.blickUiComponents.regwallcontentblockerdialogview.RegWallContentBlockerDialogView getRoot() {
    return rootView;
  }
}
