package ch.blick.news.widgets.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WelriTorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout tableRows;

  /**
   * rootView and tableRows share a type. The first argument is what getRoot returns.
   */
  public WelriTorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tableRows) {
    this.rootView = rootView;
    this.tableRows = tableRows;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
