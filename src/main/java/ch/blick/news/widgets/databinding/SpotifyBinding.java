package ch.blick.news.widgets.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public final class SpotifyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CmpAwareWebView webView;

  @NonNull
  public final FrameLayout placeholder;

  @NonNull
  public final FrameLayout overlay;

  /**
   * Three FrameLayout parameters share a type, so only their order tells root, placeholder and
   * overlay apart. A swap still compiles.
   */
  public SpotifyBinding(@NonNull FrameLayout rootView, @NonNull CmpAwareWebView webView,
      @NonNull FrameLayout placeholder, @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.webView = webView;
    this.placeholder = placeholder;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
