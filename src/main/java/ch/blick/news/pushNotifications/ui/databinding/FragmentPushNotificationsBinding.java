package ch.blick.news.pushNotifications.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.toggle.SwitchView;

/**
 * View binding for layout fragment_push_notifications: holds the views that its callers use.
 */
public final class FragmentPushNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchView switchBreakingNews;

  @NonNull
  public final SwitchView switchNews;

  @NonNull
  public final SwitchView switchSport;

  @NonNull
  public final SwitchView switchSoccer;

  @NonNull
  public final SwitchView switchHockey;

  @NonNull
  public final SwitchView switchRacing;

  @NonNull
  public final SwitchView switchSportOther;

  @NonNull
  public final SwitchView switchSki;

  @NonNull
  public final SwitchView switchTennis;

  @NonNull
  public final SwitchView switchPolitics;

  @NonNull
  public final SwitchView switchEconomy;

  @NonNull
  public final SwitchView switchPeople;

  private FragmentPushNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchView switchBreakingNews,
      @NonNull SwitchView switchNews,
      @NonNull SwitchView switchSport,
      @NonNull SwitchView switchSoccer,
      @NonNull SwitchView switchHockey,
      @NonNull SwitchView switchRacing,
      @NonNull SwitchView switchSportOther,
      @NonNull SwitchView switchSki,
      @NonNull SwitchView switchTennis,
      @NonNull SwitchView switchPolitics,
      @NonNull SwitchView switchEconomy,
      @NonNull SwitchView switchPeople) {
    this.rootView = rootView;
    this.switchBreakingNews = switchBreakingNews;
    this.switchNews = switchNews;
    this.switchSport = switchSport;
    this.switchSoccer = switchSoccer;
    this.switchHockey = switchHockey;
    this.switchRacing = switchRacing;
    this.switchSportOther = switchSportOther;
    this.switchSki = switchSki;
    this.switchTennis = switchTennis;
    this.switchPolitics = switchPolitics;
    this.switchEconomy = switchEconomy;
    this.switchPeople = switchPeople;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_push_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushNotificationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switch_breaking_news;
      SwitchView switchBreakingNews = ViewBindings.findChildViewById(rootView, id);
      if (switchBreakingNews == null) {
        break missingId;
      }
      id = R.id.switch_news;
      SwitchView switchNews = ViewBindings.findChildViewById(rootView, id);
      if (switchNews == null) {
        break missingId;
      }
      id = R.id.switch_sport;
      SwitchView switchSport = ViewBindings.findChildViewById(rootView, id);
      if (switchSport == null) {
        break missingId;
      }
      id = R.id.switch_soccer;
      SwitchView switchSoccer = ViewBindings.findChildViewById(rootView, id);
      if (switchSoccer == null) {
        break missingId;
      }
      id = R.id.switch_hockey;
      SwitchView switchHockey = ViewBindings.findChildViewById(rootView, id);
      if (switchHockey == null) {
        break missingId;
      }
      id = R.id.switch_racing;
      SwitchView switchRacing = ViewBindings.findChildViewById(rootView, id);
      if (switchRacing == null) {
        break missingId;
      }
      id = R.id.switch_sport_other;
      SwitchView switchSportOther = ViewBindings.findChildViewById(rootView, id);
      if (switchSportOther == null) {
        break missingId;
      }
      id = R.id.switch_ski;
      SwitchView switchSki = ViewBindings.findChildViewById(rootView, id);
      if (switchSki == null) {
        break missingId;
      }
      id = R.id.switch_tennis;
      SwitchView switchTennis = ViewBindings.findChildViewById(rootView, id);
      if (switchTennis == null) {
        break missingId;
      }
      id = R.id.switch_politics;
      SwitchView switchPolitics = ViewBindings.findChildViewById(rootView, id);
      if (switchPolitics == null) {
        break missingId;
      }
      id = R.id.switch_economy;
      SwitchView switchEconomy = ViewBindings.findChildViewById(rootView, id);
      if (switchEconomy == null) {
        break missingId;
      }
      id = R.id.switch_people;
      SwitchView switchPeople = ViewBindings.findChildViewById(rootView, id);
      if (switchPeople == null) {
        break missingId;
      }
      return new FragmentPushNotificationsBinding((LinearLayout) rootView, switchBreakingNews, switchNews, switchSport, switchSoccer, switchHockey, switchRacing, switchSportOther, switchSki, switchTennis, switchPolitics, switchEconomy, switchPeople);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
