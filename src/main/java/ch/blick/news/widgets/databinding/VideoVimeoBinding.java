package ch.blick.news.widgets.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public final class VideoVimeoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CmpAwareWebView webView;

  @NonNull
  public final FrameLayout placeholder;

  @NonNull
  public final FrameLayout overlay;

  /**
   * Three FrameLayouts share a type, so the order root, placeholder, overlay is the only thing
   * telling them apart at the call site.
   */
  public VideoVimeoBinding(@NonNull FrameLayout rootView, @NonNull CmpAwareWebView webView,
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
