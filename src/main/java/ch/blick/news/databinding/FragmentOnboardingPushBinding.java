package ch.blick.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.pushNotifications.ui.banner.PushNotificationsSettingsBannerView;

import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout fragment_onboarding_push: holds the views that its callers use.
 */
public final class FragmentOnboardingPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final PushNotificationsSettingsBannerView onboardingPushNotificationsSettingsBanner;

  @NonNull
  public final MaterialButton onboardingPushNotificationsSkipButton;

  @NonNull
  public final MaterialButton primaryButton;

  private FragmentOnboardingPushBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer,
      @NonNull PushNotificationsSettingsBannerView onboardingPushNotificationsSettingsBanner,
      @NonNull MaterialButton onboardingPushNotificationsSkipButton,
      @NonNull MaterialButton primaryButton) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.onboardingPushNotificationsSettingsBanner = onboardingPushNotificationsSettingsBanner;
    this.onboardingPushNotificationsSkipButton = onboardingPushNotificationsSkipButton;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPushBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      id = R.id.onboarding_push_notifications_settings_banner;
      PushNotificationsSettingsBannerView onboardingPushNotificationsSettingsBanner = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPushNotificationsSettingsBanner == null) {
        break missingId;
      }
      id = R.id.skip;
      MaterialButton onboardingPushNotificationsSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingPushNotificationsSkipButton == null) {
        break missingId;
      }
      id = R.id.enable;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      return new FragmentOnboardingPushBinding((LinearLayout) rootView, fragmentContainer,
          onboardingPushNotificationsSettingsBanner, onboardingPushNotificationsSkipButton, primaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
