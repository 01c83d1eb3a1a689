/*
 * Inflates sport_heimspiel_result and binds its FrameLayout root with two child views, a
 * placeholder and a WebView. inflate looks them up in that order, by ids placeholder and webView.
 * The first missing one stops the lookup with a NullPointerException that names its id; otherwise
 * the binding stores all three views.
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

public final class SportHeimspielResultBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View sportHeimspielResultPlaceholder;

  @NonNull
  public final WebView sportHeimspielResultWebView;

  public SportHeimspielResultBinding(@NonNull FrameLayout root, @NonNull View placeholder,
      @NonNull WebView webView) {
    this.root = root;
    this.sportHeimspielResultPlaceholder = placeholder;
    this.sportHeimspielResultWebView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SportHeimspielResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Not attached to parent; the caller inserts getRoot() where it is needed.
    View rootView = inflater.inflate(R.layout.sport_heimspiel_result, parent, false);
    int id;
    // The id variable is reassigned before every lookup, so after a break it names the child that
    // could not be found.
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

      // A non-FrameLayout root would throw ClassCastException at this cast.
      return new SportHeimspielResultBinding((FrameLayout) rootView, placeholder, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
