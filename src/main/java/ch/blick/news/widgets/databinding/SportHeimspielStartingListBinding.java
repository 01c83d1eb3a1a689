/*
 * Inflates sport_heimspiel_starting_list and exposes its FrameLayout root with a placeholder View
 * and a WebView. inflate resolves placeholder and then webView. The first null result triggers a
 * NullPointerException carrying that id's resource name. Otherwise the three views are stored
 * through the constructor.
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

public final class SportHeimspielStartingListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View sportHeimspielStartingListPlaceholder;

  @NonNull
  public final WebView sportHeimspielStartingListWebView;

  public SportHeimspielStartingListBinding(@NonNull FrameLayout root, @NonNull View placeholder,
      @NonNull WebView webView) {
    this.root = root;
    this.sportHeimspielStartingListPlaceholder = placeholder;
    this.sportHeimspielStartingListWebView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SportHeimspielStartingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated without attaching; the caller adds getRoot() to its container.
    View rootView = inflater.inflate(R.layout.sport_heimspiel_starting_list, parent, false);
    int id;
    // After a break, id is the lookup that failed, so webView is reported when only the
    // placeholder was present.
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

      // The layout's top element has to be a FrameLayout for this cast.
      return new SportHeimspielStartingListBinding((FrameLayout) rootView, placeholder, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
