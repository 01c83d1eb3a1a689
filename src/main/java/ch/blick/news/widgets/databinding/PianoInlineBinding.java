/*
 * Wraps the piano_inline layout, whose WebView root is stored in both rootView and
 * webViewDuplicate. inflate never attaches to parent.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.widgets.R;

public final class PianoInlineBinding implements ViewBinding {
  @NonNull
  public final WebView rootView;

  @NonNull
  public final WebView webViewDuplicate;

  public PianoInlineBinding(@NonNull final WebView rootView, @NonNull final WebView webView) {
    this.rootView = rootView;
    this.webViewDuplicate = webView;
  }

  @NonNull
  public static PianoInlineBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    final View root = inflater.inflate(R.layout.piano_inline, parent, false);
    // A null root would pass the cast and end up in both fields, so it is rejected here with a
    // NullPointerException named rootView.
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout root is not a WebView.
    final WebView webView = (WebView) root;
    return new PianoInlineBinding(webView, webView);
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }
}
