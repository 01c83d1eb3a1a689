/*
 * Wraps the settings_dialog_theme layout, whose root is itself the RadioGroup callers use. inflate
 * builds the layout detached, adds it to parent only when asked, and bind wraps that root with no
 * child lookup.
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

public final class SettingsDialogThemeBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioGroup radioGroup;

  public SettingsDialogThemeBinding(@NonNull RadioGroup rootView, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDialogThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RadioGroup root is returned; with attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.settings_dialog_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDialogThemeBinding bind(@NonNull View rootView) {
    // The root RadioGroup is the one with id radioGroup.
    RadioGroup radioGroup = (RadioGroup) rootView;
    // The same view fills both fields; the cast above throws ClassCastException if the root is not
    // a RadioGroup.
    return new SettingsDialogThemeBinding(radioGroup, radioGroup);
  }
}
