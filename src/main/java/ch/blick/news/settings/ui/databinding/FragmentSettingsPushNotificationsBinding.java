/*
 * Binds a settings screen whose LinearLayout root holds a fragment container, a push-notification
 * banner view and a toolbar. inflate creates the fragment_settings_push_notifications layout
 * detached, adds it to parent only when asked, and passes the new root to bind. bind resolves the
 * three children by id in a fixed order and builds the binding, or throws a NullPointerException
 * naming the first child it cannot find, so a returned binding has all three fields set.
 */
package ch.blick.news.settings.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.toolbar.Toolbar;
import ch.blick.news.pushNotifications.ui.banner.PushNotificationsSettingsBannerView;

public final class FragmentSettingsPushNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final PushNotificationsSettingsBannerView settingsPushNotificationsBanner;

  @NonNull
  public final Toolbar toolbar;

  public FragmentSettingsPushNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull PushNotificationsSettingsBannerView settingsPushNotificationsBanner,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.settingsPushNotificationsBanner = settingsPushNotificationsBanner;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsPushNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater uses parent only for layout params and returns the new
    // root, which is what bind needs. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings_push_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsPushNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run fragmentContainer, then the banner, then the toolbar; id is reassigned before
    // each. If both the banner and the toolbar are missing, only the banner's id is reported,
    // because the first failed lookup leaves the block.
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.settings_push_notifications_banner;
      PushNotificationsSettingsBannerView settingsPushNotificationsBanner = ViewBindings.findChildViewById(rootView, id);
      if (settingsPushNotificationsBanner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only reached when all three lookups succeeded; the root cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new FragmentSettingsPushNotificationsBinding((LinearLayout) rootView, fragmentContainer, settingsPushNotificationsBanner, toolbar);
    }
    // Reached only through a break, so id is the lookup that returned null; getResourceName throws
    // Resources.NotFoundException if that id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
