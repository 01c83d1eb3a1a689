/*
 * Wraps the html_table_container layout. inflate looks up two required descendants, frmTable and
 * scrollView, and the FrameLayout root fills both rootView and container. The first missing view
 * stops the lookup, and its id is reported in a NullPointerException.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.widgets.R;

public final class HtmlTableContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout htmlTableContainer;

  /**
   * Same object as rootView. The constructor does not require this, but inflate passes the root
   * for both.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final HorizontalScrollView scrollableHtmlTableContainer;

  public HtmlTableContainerBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout frmTable, @NonNull final FrameLayout container,
      @NonNull final HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.htmlTableContainer = frmTable;
    this.container = container;
    this.scrollableHtmlTableContainer = scrollView;
  }

  @NonNull
  public static HtmlTableContainerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    final View root = inflater.inflate(R.layout.html_table_container, parent, false);
    // id is reassigned before each lookup, so on failure it holds the id of the view that was not
    // found. Example: if frmTable exists but scrollView does not, id holds scrollView's id when
    // the exception is built.
    int id = R.id.frmTable;
    final FrameLayout frmTable = (FrameLayout) ViewBindings.findChildViewById(root, id);
    if (frmTable != null) {
      // The root is cast only after frmTable is found. If the root is not a FrameLayout, the cast
      // throws ClassCastException.
      final FrameLayout container = (FrameLayout) root;
      id = R.id.scrollView;
      final HorizontalScrollView scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(root, id);
      if (scrollView != null) {
        return new HtmlTableContainerBinding(container, frmTable, container, scrollView);
      }
    }
    final String name = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
