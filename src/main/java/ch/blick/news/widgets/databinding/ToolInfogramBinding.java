/*
 * Binds the infogram tool layout: a FrameLayout root with a CmpAwareWebView and one FrameLayout.
 * bind resolves both from an already inflated view, and both are required.
 */
package ch.blick.news.widgets.databinding;

import ch.blick.news.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public final class ToolInfogramBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CmpAwareWebView webView;

  /**
   * Holds the child found under R.id.overlay; the field name does not match that id.
   */
  @NonNull
  public final FrameLayout toolInfogramLoadingIndicatorContainer;

  public ToolInfogramBinding(@NonNull FrameLayout rootView, @NonNull CmpAwareWebView webView,
      @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.webView = webView;
    this.toolInfogramLoadingIndicatorContainer = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolInfogramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      CmpAwareWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after webView was found. A missing overlay leaves id set to R.id.overlay, so
      // the thrown message names overlay rather than webView.
      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      return new ToolInfogramBinding((FrameLayout) rootView, webView, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
