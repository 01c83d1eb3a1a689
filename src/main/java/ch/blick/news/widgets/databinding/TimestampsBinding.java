/*
 * Binds a LinearLayout holding the published and updated TextViews. bind looks them up in that
 * order and returns the binding, or throws a NullPointerException naming the first missing id.
 */
package ch.blick.news.widgets.databinding;

import ch.blick.news.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TimestampsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView published;

  @NonNull
  public final TextView updated;

  public TimestampsBinding(@NonNull LinearLayout rootView, @NonNull TextView published,
      @NonNull TextView updated) {
    this.rootView = rootView;
    this.published = published;
    this.updated = updated;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimestampsBinding bind(@NonNull View rootView) {
    int id;
    // If published is missing, the updated lookup never runs, so only the first absent id is
    // reported even when both are gone.
    missingId: {
      id = R.id.published;
      TextView published = ViewBindings.findChildViewById(rootView, id);
      if (published == null) {
        break missingId;
      }

      id = R.id.updated;
      TextView updated = ViewBindings.findChildViewById(rootView, id);
      if (updated == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the root of the bound layout is a LinearLayout.
      return new TimestampsBinding((LinearLayout) rootView, published, updated);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
