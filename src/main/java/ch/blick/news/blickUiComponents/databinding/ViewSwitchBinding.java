package ch.blick.news.blickUiComponents.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.toggle.SwitchView;

import com.google.android.material.materialswitch.MaterialSwitch;

public final class ViewSwitchBinding implements ViewBinding {
  @NonNull
  private final ch.blick.news.blickUiComponents.toggle.SwitchView rootView;

  /**
   * MaterialSwitch comes from the Material Components library, not the platform Switch; the field
   * type decides which API callers get.
   */
  @NonNull public final MaterialSwitch switchControl;

  @NonNull public final View switchDivider;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleText;

  /**
   * Title and subtitle share a type; swapped arguments still compile.
   */
  public ViewSwitchBinding(@NonNull ch.blick.news.blickUiComponents.toggle.SwitchView rootView,
      @NonNull MaterialSwitch switchControl, @NonNull View switchDivider,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.switchControl = switchControl;
    this.switchDivider = switchDivider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ch.blick.news.blickUiComponents.toggle.SwitchView getRoot() {
    return rootView;
  }
}
