package ch.blick.news.settings.ui.databinding;

import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Theme dialog binding whose only child handle is its radio group.
 */
public final class SettingsDialogThemeBinding implements ViewBinding {
  @NonNull
  public final RadioGroup radioGroup;

  public SettingsDialogThemeBinding(@NonNull RadioGroup rootView, @NonNull RadioGroup radioGroup) {
    this.radioGroup = radioGroup;
  }
}
