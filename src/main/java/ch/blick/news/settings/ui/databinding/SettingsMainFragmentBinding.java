package ch.blick.news.settings.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.blick.news.blickUiComponents.toolbar.Toolbar;
import ch.blick.news.settings.ui.view.SettingsSectionItemView;

import ch.blick.news.R;

/**
 * View binding for layout settings_main_fragment: holds the views that its callers use. The clickable items carry the
 * ids that SettingsMainViewModel.onSettingClicked dispatches on.
 */
public final class SettingsMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar settingsToolbar;

  @NonNull
  public final TextView settingsAccountSectionTitle;

  @NonNull
  public final SettingsSectionItemView settingsUserItem;

  @NonNull
  public final SettingsSectionItemView settingsSubscriptionManageItem;

  @NonNull
  public final SettingsSectionItemView settingsSubscriptionRestoreItem;

  @NonNull
  public final LinearLayout settingsLoginBanner;

  @NonNull
  public final Button settingsLoginBannerButton;

  @NonNull
  public final SettingsSectionItemView settingsPushNotificationsItem;

  @NonNull
  public final SettingsSectionItemView settingsMyTeamsItem;

  @NonNull
  public final SettingsSectionItemView settingsStartScreenItem;

  @NonNull
  public final SettingsSectionItemView settingsThemeItem;

  @NonNull
  public final SettingsSectionItemView settingsPrivacyItem;

  @NonNull
  public final SettingsSectionItemView settingsFeedbackItem;

  @NonNull
  public final SettingsSectionItemView settingsAppInfoItem;

  @NonNull
  public final SettingsSectionItemView settingsBuildInfoItem;

  @NonNull
  public final Button settingsLogoutCtaButton;

  public SettingsMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar settingsToolbar,
      @NonNull TextView settingsAccountSectionTitle,
      @NonNull SettingsSectionItemView settingsUserItem,
      @NonNull SettingsSectionItemView settingsSubscriptionManageItem,
      @NonNull SettingsSectionItemView settingsSubscriptionRestoreItem,
      @NonNull LinearLayout settingsLoginBanner,
      @NonNull Button settingsLoginBannerButton,
      @NonNull SettingsSectionItemView settingsPushNotificationsItem,
      @NonNull SettingsSectionItemView settingsMyTeamsItem,
      @NonNull SettingsSectionItemView settingsStartScreenItem,
      @NonNull SettingsSectionItemView settingsThemeItem,
      @NonNull SettingsSectionItemView settingsPrivacyItem,
      @NonNull SettingsSectionItemView settingsFeedbackItem,
      @NonNull SettingsSectionItemView settingsAppInfoItem,
      @NonNull SettingsSectionItemView settingsBuildInfoItem,
      @NonNull Button settingsLogoutCtaButton) {
    this.rootView = rootView;
    this.settingsToolbar = settingsToolbar;
    this.settingsAccountSectionTitle = settingsAccountSectionTitle;
    this.settingsUserItem = settingsUserItem;
    this.settingsSubscriptionManageItem = settingsSubscriptionManageItem;
    this.settingsSubscriptionRestoreItem = settingsSubscriptionRestoreItem;
    this.settingsLoginBanner = settingsLoginBanner;
    this.settingsLoginBannerButton = settingsLoginBannerButton;
    this.settingsPushNotificationsItem = settingsPushNotificationsItem;
    this.settingsMyTeamsItem = settingsMyTeamsItem;
    this.settingsStartScreenItem = settingsStartScreenItem;
    this.settingsThemeItem = settingsThemeItem;
    this.settingsPrivacyItem = settingsPrivacyItem;
    this.settingsFeedbackItem = settingsFeedbackItem;
    this.settingsAppInfoItem = settingsAppInfoItem;
    this.settingsBuildInfoItem = settingsBuildInfoItem;
    this.settingsLogoutCtaButton = settingsLogoutCtaButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMainFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settingsToolbar;
      Toolbar settingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbar == null) {
        break missingId;
      }

      id = R.id.settings_account_section_title;
      TextView settingsAccountSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsAccountSectionTitle == null) {
        break missingId;
      }

      id = R.id.settings__main__destination__profile;
      SettingsSectionItemView settingsUserItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsUserItem == null) {
        break missingId;
      }

      id = R.id.settings__main__destination__subscription_management;
      SettingsSectionItemView settingsSubscriptionManageItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsSubscriptionManageItem == null) {
        break missingId;
      }

      id = R.id.settings__main__destination__subscription_restore;
      SettingsSectionItemView settingsSubscriptionRestoreItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsSubscriptionRestoreItem == null) {
        break missingId;
      }

      id = R.id.settings_login_banner;
      LinearLayout settingsLoginBanner = ViewBindings.findChildViewById(rootView, id);
      if (settingsLoginBanner == null) {
        break missingId;
      }

      id = R.id.settings_login_banner_button;
      Button settingsLoginBannerButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsLoginBannerButton == null) {
        break missingId;
      }

      id = R.id.settings__main__destination__push_notifications;
      SettingsSectionItemView settingsPushNotificationsItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsPushNotificationsItem == null) {
        break missingId;
      }

      id = R.id.settings__main__destination__teams_of_interest;
      SettingsSectionItemView settingsMyTeamsItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsMyTeamsItem == null) {
        break missingId;
      }

      id = R.id.settings__main__destination__start_screen;
      SettingsSectionItemView settingsStartScreenItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsStartScreenItem == null) {
        break missingId;
      }

      id = R.id.settings__main__destination__display_mode;
      SettingsSectionItemView settingsThemeItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsThemeItem == null) {
        break missingId;
      }

      id = R.id.settings__main__destination__data_protection;
      SettingsSectionItemView settingsPrivacyItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacyItem == null) {
        break missingId;
      }

      id = R.id.settings_feedback_item;
      SettingsSectionItemView settingsFeedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsFeedbackItem == null) {
        break missingId;
      }

      id = R.id.settings_app_info_item;
      SettingsSectionItemView settingsAppInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsAppInfoItem == null) {
        break missingId;
      }

      id = R.id.settings_build_info_item;
      SettingsSectionItemView settingsBuildInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsBuildInfoItem == null) {
        break missingId;
      }

      id = R.id.settings__main__destination__logout;
      Button settingsLogoutCtaButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogoutCtaButton == null) {
        break missingId;
      }

      return new SettingsMainFragmentBinding((LinearLayout) rootView, settingsToolbar, settingsAccountSectionTitle, settingsUserItem, settingsSubscriptionManageItem, settingsSubscriptionRestoreItem, settingsLoginBanner, settingsLoginBannerButton, settingsPushNotificationsItem, settingsMyTeamsItem, settingsStartScreenItem, settingsThemeItem, settingsPrivacyItem, settingsFeedbackItem, settingsAppInfoItem, settingsBuildInfoItem, settingsLogoutCtaButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
