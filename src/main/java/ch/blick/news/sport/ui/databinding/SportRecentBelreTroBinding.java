/*
 * Binds the content of a RecentBelreTroView: a container LinearLayout and a no-data text inflated
 * straight into that view. inflate appends the sport_recent_belre_tro views to the given parent
 * and then binds that parent, so parent must be a RecentBelreTroView. bind finds the container and
 * then the text, and throws a NullPointerException naming the first missing id, so a returned
 * binding has both set.
 */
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
 * Title text and linear layout recentBelreTroContainerLinearLayout of RecentBelreTroView; both are fixed once the
 * constructor has run.
 */
public final class SportRecentBelreTroBinding implements ViewBinding {
  @NonNull
  private final RecentBelreTroView rootView;

  @NonNull
  public final LinearLayout recentBelreTroContainerLinearLayout;

  @NonNull
  public final TextView recentBelreTroNoDataText;

  public SportRecentBelreTroBinding(@NonNull RecentBelreTroView rootView,
      @NonNull LinearLayout recentBelreTroContainerLinearLayout, @NonNull TextView recentBelreTroNoDataText) {
    this.rootView = rootView;
    this.recentBelreTroContainerLinearLayout = recentBelreTroContainerLinearLayout;
    this.recentBelreTroNoDataText = recentBelreTroNoDataText;
  }

  @Override
  @NonNull
  public RecentBelreTroView getRoot() {
    return rootView;
  }

  @NonNull
  public static SportRecentBelreTroBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With a non-null parent as root the inflated views are added into parent, which is why parent
    // itself is bound next.
    inflater.inflate(R.layout.sport_recent_belre_tro, parent);
    return bind(parent);
  }

  @NonNull
  public static SportRecentBelreTroBinding bind(@NonNull View rootView) {
    int id;
    // The container is looked up before the no-data text; if both are missing, only the
    // container's id is reported.
    missingId: {
      id = R.id.recent_belre_tro_container_linear_layout;
      LinearLayout recentBelreTroContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentBelreTroContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.recent_belre_tro_no_data_text;
      TextView recentBelreTroNoDataText = ViewBindings.findChildViewById(rootView, id);
      if (recentBelreTroNoDataText == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the view is not a RecentBelreTroView.
      return new SportRecentBelreTroBinding((RecentBelreTroView) rootView, recentBelreTroContainerLinearLayout, recentBelreTroNoDataText);
    }
    // Reached only through a break, so id is the lookup that returned null; getResourceName turns
    // it into the resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
