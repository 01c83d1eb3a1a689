package ch.blick.news.settings.ui.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.toolbar.Toolbar;
import ch.blick.news.pushNotifications.ui.banner.PushNotificationsSettingsBannerView;

/**
 * Handles for the push notification settings screen: the toolbar, the settings banner and the
 * container that hosts a child fragment.
 */
public final class FragmentSettingsPushNotificationsBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final PushNotificationsSettingsBannerView bannerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * All three views are required and assigned once here; the LinearLayout root is only taken as an
   * argument.
   */
  public FragmentSettingsPushNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull PushNotificationsSettingsBannerView bannerView,
      @NonNull Toolbar toolbar) {
    this.fragmentContainer = fragmentContainer;
    this.bannerView = bannerView;
    this.toolbar = toolbar;
  }
}
