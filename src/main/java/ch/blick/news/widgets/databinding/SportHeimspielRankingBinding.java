/*
 * Inflates sport_heimspiel_ranking and binds a FrameLayout root holding a placeholder View and a
 * WebView. inflate searches for placeholder, then webView, and throws a NullPointerException with
 * the resource name of the first id that yields null. When both children exist, it returns a
 * binding that holds all three views in public fields.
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

public final class SportHeimspielRankingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View sportHeimspielRankingPlaceholder;

  @NonNull
  public final WebView sportHeimspielRankingWebView;

  public SportHeimspielRankingBinding(@NonNull FrameLayout root, @NonNull View placeholder,
      @NonNull WebView webView) {
    this.root = root;
    this.sportHeimspielRankingPlaceholder = placeholder;
    this.sportHeimspielRankingWebView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SportHeimspielRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false the inflated view is returned unattached; parent only shapes its
    // layout parameters.
    View rootView = inflater.inflate(R.layout.sport_heimspiel_ranking, parent, false);
    int id;
    // A break leaves id at the lookup that failed, so the message names webView if only the
    // placeholder was found.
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

      // The root is cast to FrameLayout, so the layout must use one as its top element.
      return new SportHeimspielRankingBinding((FrameLayout) rootView, placeholder, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
