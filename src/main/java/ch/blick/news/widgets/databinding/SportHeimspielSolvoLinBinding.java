/*
 * Inflates the sport_heimspiel_live_ticker layout and binds its FrameLayout root together with a
 * placeholder View and a WebView. inflate finds placeholder, then webView. It throws a
 * NullPointerException with the name of the first id not found; otherwise it hands the three views
 * to the constructor, which stores them in the public fields.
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

public final class SportHeimspielSolvoLinBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View sportHeimspielSolvoLinPlaceholder;

  @NonNull
  public final WebView sportHeimspielSolvoLinWebView;

  public SportHeimspielSolvoLinBinding(@NonNull FrameLayout root, @NonNull View placeholder,
      @NonNull WebView webView) {
    this.root = root;
    this.sportHeimspielSolvoLinPlaceholder = placeholder;
    this.sportHeimspielSolvoLinWebView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SportHeimspielSolvoLinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The layout is inflated detached, so the caller must attach getRoot().
    View rootView = inflater.inflate(R.layout.sport_heimspiel_live_ticker, parent, false);
    int id;
    // id always holds the most recent lookup, so the message after a break points at the view that
    // was missing.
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

      // The cast requires the layout's top element to be a FrameLayout; otherwise it throws
      // ClassCastException.
      return new SportHeimspielSolvoLinBinding((FrameLayout) rootView, placeholder, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
