package ch.blick.news.sport.ui.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.sport.ui.recentBelreTro.RecentBelreTroView;

/**
 * Title text and linear layout container of RecentBelreTroView; both are fixed once the
 * constructor has run.
 */
public final class SportRecentBelreTroBinding implements ViewBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  public SportRecentBelreTroBinding(@NonNull RecentBelreTroView rootView,
      @NonNull LinearLayout container, @NonNull TextView title) {
    this.container = container;
    this.title = title;
  }
}
