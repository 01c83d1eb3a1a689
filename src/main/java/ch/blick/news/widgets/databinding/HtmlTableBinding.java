/*
 * Binds the html_table layout, whose TableLayout root holds one required child TableLayout with id
 * table. inflate creates the tree and optionally adds it to parent, then passes it to bind. bind
 * checks for the child and either builds the binding or throws a NullPointerException naming the
 * id.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;

public final class HtmlTableBinding implements ViewBinding {
  @NonNull
  public final TableLayout rootView;

  @NonNull
  public final TableLayout htmlTable;

  public HtmlTableBinding(@NonNull final TableLayout rootView,
      @NonNull final TableLayout table) {
    this.rootView = rootView;
    this.htmlTable = table;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.html_table, parent, false);
    // Attaching is done by hand after inflating with false, so root stays the inflated TableLayout
    // rather than parent. parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlTableBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so a break out of this block lets the message below name the
    // view that was missing.
    missingId: {
      id = R.id.table;
      TableLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }
      return new HtmlTableBinding((TableLayout) rootView, table);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
