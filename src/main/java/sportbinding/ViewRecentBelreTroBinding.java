package sportbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;
import ch.blick.news.sport.ui.recentBelreTro.ui.RecentBelreTroView;

/**
 * View binding for layout view_recent_belre_tro: holds the views that its callers use.
 */
public final class ViewRecentBelreTroBinding implements ViewBinding {
  @NonNull
  private final RecentBelreTroView rootView;

  private ViewRecentBelreTroBinding(@NonNull RecentBelreTroView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecentBelreTroView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecentBelreTroBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.view_recent_belre_tro, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRecentBelreTroBinding bind(@NonNull View rootView) {
    return new ViewRecentBelreTroBinding((RecentBelreTroView) rootView);
  }
}
