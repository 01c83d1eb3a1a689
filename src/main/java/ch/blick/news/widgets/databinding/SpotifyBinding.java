/*
 * Binds the Spotify embed layout: a FrameLayout root with a CmpAwareWebView and two FrameLayouts.
 * Only bind is offered, so the caller supplies an already inflated view. bind resolves webView,
 * placeholder and overlay in that order before casting the root.
 */
package ch.blick.news.widgets.databinding;

import ch.blick.news.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public final class SpotifyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CmpAwareWebView webView;

  /**
   * Holds the child whose id is placeholder; because the field name and the id differ, look for it
   * under R.id.placeholder in the layout.
   */
  @NonNull
  public final FrameLayout spotifyLoadingIndicatorContainer;

  @NonNull
  public final FrameLayout overlay;

  public SpotifyBinding(@NonNull FrameLayout rootView, @NonNull CmpAwareWebView webView,
      @NonNull FrameLayout placeholder, @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.webView = webView;
    this.spotifyLoadingIndicatorContainer = placeholder;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotifyBinding bind(@NonNull View rootView) {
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

      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three children are found, and the cast
      // throws ClassCastException if the root has another type.
      return new SpotifyBinding((FrameLayout) rootView, webView, placeholder, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
