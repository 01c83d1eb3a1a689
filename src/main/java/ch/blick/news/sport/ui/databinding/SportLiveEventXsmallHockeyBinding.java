package ch.blick.news.sport.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

/**
 * View binding for layout sport_live_event_xsmall_hockey: holds the views that its callers use.
 */
public final class SportLiveEventXsmallHockeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SportLiveEventXsmallHockeyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportLiveEventXsmallHockeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sport_live_event_xsmall_hockey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportLiveEventXsmallHockeyBinding bind(@NonNull View rootView) {
    return new SportLiveEventXsmallHockeyBinding((LinearLayout) rootView);
  }
}
