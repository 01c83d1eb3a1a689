package ch.blick.news.settings.ui.databinding;

import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Start screen dialog binding; both the root and its only child handle are RadioGroups.
 */
public final class SettingsDialogStartScreenBinding implements ViewBinding {
  @NonNull
  public final RadioGroup radioGroup;

  public SettingsDialogStartScreenBinding(@NonNull RadioGroup rootView,
      @NonNull RadioGroup radioGroup) {
    this.radioGroup = radioGroup;
  }
}
