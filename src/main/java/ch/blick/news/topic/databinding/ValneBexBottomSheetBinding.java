package ch.blick.news.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.news.ui.customview.ErrorScreenView;
import ch.blick.news.topic.ui.settings.ValneBexSwitchView;

/**
 * View binding for layout valne_bex_bottom_sheet.
 */
public final class ValneBexBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorScreenView valneBexErrorScreen;

  @NonNull
  public final ValneBexSwitchView valneBexLiveNotificationsSwitch;

  @NonNull
  public final ProgressBar valneBexLoadingIndicator;

  @NonNull
  public final ValneBexSwitchView valneBexNewsSwitch;

  @NonNull
  public final TextView valneBexTitle;

  private ValneBexBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorScreenView valneBexErrorScreen,
      @NonNull ValneBexSwitchView valneBexLiveNotificationsSwitch,
      @NonNull ProgressBar valneBexLoadingIndicator,
      @NonNull ValneBexSwitchView valneBexNewsSwitch,
      @NonNull TextView valneBexTitle) {
    this.rootView = rootView;
    this.valneBexErrorScreen = valneBexErrorScreen;
    this.valneBexLiveNotificationsSwitch = valneBexLiveNotificationsSwitch;
    this.valneBexLoadingIndicator = valneBexLoadingIndicator;
    this.valneBexNewsSwitch = valneBexNewsSwitch;
    this.valneBexTitle = valneBexTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValneBexBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.valne_bex_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValneBexBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.valne_bex_error_screen;
      ErrorScreenView valneBexErrorScreen = ViewBindings.findChildViewById(rootView, id);
      if (valneBexErrorScreen == null) {
        break missingId;
      }
      id = R.id.valne_bex_live_notifications_switch;
      ValneBexSwitchView valneBexLiveNotificationsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (valneBexLiveNotificationsSwitch == null) {
        break missingId;
      }
      id = R.id.valne_bex_loading_indicator;
      ProgressBar valneBexLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (valneBexLoadingIndicator == null) {
        break missingId;
      }
      id = R.id.valne_bex_news_switch;
      ValneBexSwitchView valneBexNewsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (valneBexNewsSwitch == null) {
        break missingId;
      }
      id = R.id.valne_bex_title;
      TextView valneBexTitle = ViewBindings.findChildViewById(rootView, id);
      if (valneBexTitle == null) {
        break missingId;
      }
      return new ValneBexBottomSheetBinding((LinearLayout) rootView, valneBexErrorScreen, valneBexLiveNotificationsSwitch, valneBexLoadingIndicator, valneBexNewsSwitch, valneBexTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
