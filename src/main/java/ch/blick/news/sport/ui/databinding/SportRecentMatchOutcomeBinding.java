package ch.blick.news.sport.ui.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.sport.ui.recentBelreTro.RecentMatchOutcomeView;

/**
 * One outcome entry of RecentMatchOutcomeView: an icon and a text label, both required and set
 * only here.
 */
public final class SportRecentMatchOutcomeBinding implements ViewBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public SportRecentMatchOutcomeBinding(@NonNull RecentMatchOutcomeView rootView,
      @NonNull ImageView icon, @NonNull TextView label) {
    this.icon = icon;
    this.label = label;
  }
}
