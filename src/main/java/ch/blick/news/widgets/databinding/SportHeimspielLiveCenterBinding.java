/*
 * Inflates sport_heimspiel_live_center and exposes its FrameLayout root, a placeholder View and a
 * WebView. inflate finds the two children by the ids placeholder and webView, in that order. A
 * null result for either throws a NullPointerException carrying that id's resource name. When both
 * are present, the root and both children go to the constructor.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.widgets.R;

public final class SportHeimspielLiveCenterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View sportHeimspielLiveCenterPlaceholder;

  @NonNull
  public final WebView sportHeimspielLiveCenterWebView;

  public SportHeimspielLiveCenterBinding(@NonNull FrameLayout root, @NonNull View placeholder,
      @NonNull WebView webView) {
    this.root = root;
    this.sportHeimspielLiveCenterPlaceholder = placeholder;
    this.sportHeimspielLiveCenterWebView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SportHeimspielLiveCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The view is created unattached; adding getRoot() to a container is left to the caller.
    View rootView = inflater.inflate(R.layout.sport_heimspiel_live_center, parent, false);
    int id;
    // id tracks the lookup in progress, so the exception after a break reports the right one, for
    // example placeholder if the first lookup already fails.
    missingId: {
      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Requires a FrameLayout root; any other root type throws ClassCastException here.
      return new SportHeimspielLiveCenterBinding((FrameLayout) rootView, placeholder, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
