/*
 * Holds typed references to a PushNotificationsSettingsBannerView and the MaterialButton inside
 * it. inflate adds the push_notifications_settings_banner views under the given parent and then
 * binds that same parent, so the parent must itself be a PushNotificationsSettingsBannerView. bind
 * finds the button by id and throws if it is absent, so a returned binding always has a non-null
 * button.
 */
package ch.blick.news.pushNotifications.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.pushNotifications.ui.banner.PushNotificationsSettingsBannerView;

import com.google.android.material.button.MaterialButton;

public final class PushNotificationsSettingsBannerBinding implements ViewBinding {
  @NonNull
  private final PushNotificationsSettingsBannerView rootView;

  @NonNull
  public final MaterialButton pushNotificationsSettingsBannerButton;

  public PushNotificationsSettingsBannerBinding(@NonNull
      PushNotificationsSettingsBannerView rootView, @NonNull MaterialButton pushNotificationsSettingsBannerButton) {
    this.rootView = rootView;
    this.pushNotificationsSettingsBannerButton = pushNotificationsSettingsBannerButton;
  }

  @Override
  @NonNull
  public PushNotificationsSettingsBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PushNotificationsSettingsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Because a non-null parent is passed as root, the inflated views are added straight into
    // parent and no separate root view comes back, so the next line binds parent itself.
    inflater.inflate(R.layout.push_notifications_settings_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static PushNotificationsSettingsBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the constructor call while id still holds
    // the id that was not found.
    missingId: {
      id = R.id.pushNotificationsSettingsBannerButton;
      MaterialButton pushNotificationsSettingsBannerButton = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsSettingsBannerButton == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the view is not a
      // PushNotificationsSettingsBannerView.
      return new PushNotificationsSettingsBannerBinding((PushNotificationsSettingsBannerView) rootView, pushNotificationsSettingsBannerButton);
    }
    // Reached only through the break; getResourceName turns the numeric id into its
    // package:type/entry name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
