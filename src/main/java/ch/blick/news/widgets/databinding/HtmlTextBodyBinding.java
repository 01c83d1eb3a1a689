/*
 * Wraps the html_text_body layout, whose TextView root serves as both rootView and textView.
 * inflate never attaches to parent.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.widgets.R;

public final class HtmlTextBodyBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  public HtmlTextBodyBinding(@NonNull final TextView rootView,
      @NonNull final TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public static HtmlTextBodyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    final View root = inflater.inflate(R.layout.html_text_body, parent, false);
    // A null root would pass the cast and be stored in both fields, so it is rejected here with a
    // NullPointerException named rootView.
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout root is not a TextView.
    final TextView textView = (TextView) root;
    return new HtmlTextBodyBinding(textView, textView);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
