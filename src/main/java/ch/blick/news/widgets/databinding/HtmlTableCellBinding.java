/*
 * Wraps the html_table_cell layout, whose root is itself the bound TextView, so bind needs no
 * child lookup and only casts. Both inflate overloads end in bind. The one-argument form inflates
 * with no parent and does not attach.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.R;

/**
 * View binding for layout html_table_cell: holds the views that its callers use.
 */
public final class HtmlTableCellBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  public HtmlTableCellBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlTableCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlTableCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps root the cell itself. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.html_table_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlTableCellBinding bind(@NonNull View rootView) {
    // A root that is not a TextView fails here with ClassCastException, which is the only check
    // this binding makes.
    return new HtmlTableCellBinding((TextView) rootView);
  }
}
