package ch.blick.news.widgets.databinding;

import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * There is no inflate; the constructor stores both tables without checking them, so callers must
 * pass non-null views.
 */
public final class HtmlTableBinding implements ViewBinding {
  @NonNull
  public final TableLayout rootView;

  @NonNull
  public final TableLayout table;

  public HtmlTableBinding(@NonNull final TableLayout rootView,
      @NonNull final TableLayout table) {
    this.rootView = rootView;
    this.table = table;
  }
}
