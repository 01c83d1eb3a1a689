/*
 * Wraps the html_table_row layout, whose root is the TableRow itself, so bind only casts and
 * checks no children. The one-argument inflate uses no parent and never attaches. The
 * three-argument form attaches by hand after inflating.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

/**
 * View binding for layout html_table_row: holds the views that its callers use.
 */
public final class HtmlTableRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  public HtmlTableRowBinding(@NonNull TableRow rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlTableRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.html_table_row, parent, false);
    // Adding after inflating with false keeps root the TableRow instead of parent. A null parent
    // with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlTableRowBinding bind(@NonNull View rootView) {
    // rootView is private, so getRoot is the only way to reach the row.
    return new HtmlTableRowBinding((TableRow) rootView);
  }
}
