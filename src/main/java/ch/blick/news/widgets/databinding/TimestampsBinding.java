package ch.blick.news.widgets.databinding;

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

  /**
   * published and updated are both TextViews. Argument order alone decides which timestamp goes
   * where, and a swap still compiles.
   */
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
}
