/*
 * Wraps the podcast_podigee layout, a FrameLayout root with two required descendants: a
 * CmpAwareWebView and a FrameLayout. inflate looks up the web view first, then casts the root,
 * then looks up the frame. It builds the binding only if both children exist; otherwise a
 * NullPointerException names the last id tried.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.widgets.R;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public final class PodcastPodigeeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CmpAwareWebView webView;

  /**
   * Same object as rootView, because inflate passes the root for both.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Filled from the view with id podigeeWebViewParent.
   */
  @NonNull
  public final FrameLayout podcastPodigeeLoadingIndicatorContainer;

  public PodcastPodigeeBinding(@NonNull final FrameLayout rootView,
      @NonNull final CmpAwareWebView podigeeWebView, @NonNull final FrameLayout container,
      @NonNull final FrameLayout podigeeWebViewParent) {
    this.rootView = rootView;
    this.webView = podigeeWebView;
    this.container = container;
    this.podcastPodigeeLoadingIndicatorContainer = podigeeWebViewParent;
  }

  @NonNull
  public static PodcastPodigeeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    final View root = inflater.inflate(R.layout.podcast_podigee, parent, false);
    // id is reassigned before the second lookup, so a missing podigeeWebViewParent is reported by
    // its own id rather than podigeeWebView's.
    int id = R.id.podigeeWebView;
    final CmpAwareWebView podigeeWebView = (CmpAwareWebView) ViewBindings.findChildViewById(root, id);
    if (podigeeWebView != null) {
      final FrameLayout container = (FrameLayout) root;
      id = R.id.podigeeWebViewParent;
      final FrameLayout podigeeWebViewParent = (FrameLayout) ViewBindings.findChildViewById(root, id);
      if (podigeeWebViewParent != null) {
        return new PodcastPodigeeBinding(container, podigeeWebView, container, podigeeWebViewParent);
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
