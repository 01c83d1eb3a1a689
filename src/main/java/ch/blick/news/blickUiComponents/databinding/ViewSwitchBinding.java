/*
 * Binds a SwitchView to its Material switch, separator, title text and subtitle text. inflate
 * merges the view_switch layout into the given parent and binds that parent as the root. bind
 * checks the four children in order and throws a NullPointerException carrying the resource name
 * of the first one missing.
 */
package ch.blick.news.blickUiComponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.toggle.SwitchView;

import com.google.android.material.materialswitch.MaterialSwitch;

public final class ViewSwitchBinding implements ViewBinding {
  @NonNull
  private final ch.blick.news.blickUiComponents.toggle.SwitchView rootView;

  /**
   * Typed as MaterialSwitch, so its checked state and listeners are reachable without a cast.
   */
  @NonNull public final MaterialSwitch switchControl;

  @NonNull public final View switchSeparator;

  @NonNull public final TextView switchTitleText;

  /**
   * The subtitle is required like the title: a layout without switchSubtitleText cannot be bound.
   */
  @NonNull public final TextView switchSubtitleText;

  public ViewSwitchBinding(@NonNull ch.blick.news.blickUiComponents.toggle.SwitchView rootView,
      @NonNull MaterialSwitch switchControl, @NonNull View switchSeparator,
      @NonNull TextView switchTitleText, @NonNull TextView switchSubtitleText) {
    this.rootView = rootView;
    this.switchControl = switchControl;
    this.switchSeparator = switchSeparator;
    this.switchTitleText = switchTitleText;
    this.switchSubtitleText = switchSubtitleText;
  }

  @Override
  @NonNull
  public ch.blick.news.blickUiComponents.toggle.SwitchView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The children are attached to parent directly, and parent is what bind receives.
    inflater.inflate(R.layout.view_switch, parent);
    // parent must be a SwitchView, or the cast in bind throws ClassCastException.
    return bind(parent);
  }

  @NonNull
  public static ViewSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The switch is looked up first, so a layout missing several children reports switchControl.
      id = R.id.switchControl;
      MaterialSwitch switchControl = ViewBindings.findChildViewById(rootView, id);
      if (switchControl == null) {
        break missingId;
      }

      id = R.id.switchSeparator;
      View switchSeparator = ViewBindings.findChildViewById(rootView, id);
      if (switchSeparator == null) {
        break missingId;
      }

      id = R.id.switchTitleText;
      TextView switchTitleText = ViewBindings.findChildViewById(rootView, id);
      if (switchTitleText == null) {
        break missingId;
      }

      // Reached only when the three earlier views exist, so a failure here always names
      // switchSubtitleText.
      id = R.id.switchSubtitleText;
      TextView switchSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (switchSubtitleText == null) {
        break missingId;
      }
      // Constructed only after every lookup succeeded, so all four public fields are non-null.
      return new ViewSwitchBinding((ch.blick.news.blickUiComponents.toggle.SwitchView) rootView, switchControl, switchSeparator, switchTitleText, switchSubtitleText);
    }
    // id holds the failed lookup, converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
