package ch.blick.news.sport.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.sport.ui.recentBelreTro.RecentBelreTroView;

/**
 * Title text and linear layout container of RecentBelreTroView; both are fixed once the
 * constructor has run.
 */
public final class SportRecentBelreTroBinding implements ViewBinding {
  @NonNull
  private final RecentBelreTroView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  public SportRecentBelreTroBinding(@NonNull RecentBelreTroView rootView,
      @NonNull LinearLayout container, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public RecentBelreTroView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportRecentBelreTroBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.sport_recent_belre_tro, parent);
    return bind(parent);
  }

  @NonNull
  public static SportRecentBelreTroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new SportRecentBelreTroBinding((RecentBelreTroView) rootView, container, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
