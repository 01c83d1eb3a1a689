package ch.blick.news.widgets.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public final class ToolInfogramBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CmpAwareWebView webView;

  @NonNull
  public final FrameLayout overlay;

  /**
   * rootView and overlay are both FrameLayouts, so their order in the call sets which one getRoot
   * returns.
   */
  public ToolInfogramBinding(@NonNull FrameLayout rootView, @NonNull CmpAwareWebView webView,
      @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.webView = webView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
