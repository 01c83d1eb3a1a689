package ch.blick.news.pushNotifications.ui.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.pushNotifications.ui.banner.PushNotificationsSettingsBannerView;

import com.google.android.material.button.MaterialButton;

/**
 * Typed handle to the banner's button, so callers reach it without looking the view up by ID.
 */
public final class PushNotificationsSettingsBannerBinding implements ViewBinding {
  @NonNull
  public final MaterialButton button;

  public PushNotificationsSettingsBannerBinding(@NonNull
      PushNotificationsSettingsBannerView rootView, @NonNull MaterialButton button) {
    this.button = button;
  }
}
