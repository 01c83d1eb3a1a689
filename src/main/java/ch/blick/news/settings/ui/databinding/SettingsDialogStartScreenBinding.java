/*
 * Wraps the settings_dialog_start_screen layout, whose root is itself the RadioGroup callers work
 * with. inflate builds the layout detached, optionally adds it to parent, and hands it to bind,
 * which wraps it without any child lookup.
 */
package ch.blick.news.settings.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class SettingsDialogStartScreenBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioGroup radioGroup;

  public SettingsDialogStartScreenBinding(@NonNull RadioGroup rootView,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDialogStartScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the RadioGroup root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.settings_dialog_start_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDialogStartScreenBinding bind(@NonNull View rootView) {
    // The root RadioGroup is the one with id radioGroup.
    RadioGroup radioGroup = (RadioGroup) rootView;
    // Both fields get the same object, so getRoot() and radioGroup are one view; the cast above
    // throws ClassCastException for any other view type.
    return new SettingsDialogStartScreenBinding(radioGroup, radioGroup);
  }
}
