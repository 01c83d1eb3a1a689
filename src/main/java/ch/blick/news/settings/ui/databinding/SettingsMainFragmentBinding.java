package ch.blick.news.settings.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.toolbar.Toolbar;

/**
 * View binding for layout settings_main_fragment: holds the views that its callers use.
 */
public final class SettingsMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar settingsToolbar;

  @NonNull
  public final View settingsStartScreenItem;

  @NonNull
  public final View settingsThemeItem;

  private SettingsMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar settingsToolbar,
      @NonNull View settingsStartScreenItem,
      @NonNull View settingsThemeItem) {
    this.rootView = rootView;
    this.settingsToolbar = settingsToolbar;
    this.settingsStartScreenItem = settingsStartScreenItem;
    this.settingsThemeItem = settingsThemeItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMainFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settingsToolbar;
      Toolbar settingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbar == null) {
        break missingId;
      }

      id = R.id.settingsStartScreenItem;
      View settingsStartScreenItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsStartScreenItem == null) {
        break missingId;
      }

      id = R.id.settingsThemeItem;
      View settingsThemeItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsThemeItem == null) {
        break missingId;
      }

      return new SettingsMainFragmentBinding((LinearLayout) rootView, settingsToolbar, settingsStartScreenItem, settingsThemeItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
