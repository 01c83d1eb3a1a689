/*
 * Binds the Vimeo video layout: a FrameLayout root with a CmpAwareWebView and two FrameLayouts.
 * bind resolves webView, placeholder and overlay in that order from an already inflated view, then
 * casts the root.
 */
package ch.blick.news.widgets.databinding;

import ch.blick.news.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public final class VideoVimeoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CmpAwareWebView webView;

  /**
   * Filled from the child with id placeholder.
   */
  @NonNull
  public final FrameLayout videoVimeoLoadingIndicatorContainer;

  @NonNull
  public final FrameLayout overlay;

  /**
   * The two FrameLayout parameters are distinguished only by position, so placeholder must come
   * before overlay.
   */
  public VideoVimeoBinding(@NonNull FrameLayout rootView, @NonNull CmpAwareWebView webView,
      @NonNull FrameLayout placeholder, @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.webView = webView;
    this.videoVimeoLoadingIndicatorContainer = placeholder;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVimeoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      CmpAwareWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.placeholder;
      FrameLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // If placeholder was found but overlay is missing, id holds R.id.overlay here and the
      // exception message names overlay.
      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      return new VideoVimeoBinding((FrameLayout) rootView, webView, placeholder, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
