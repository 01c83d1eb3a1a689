/*
 * Inflates sport_heimspiel_world_cup and binds a FrameLayout root with two children, a placeholder
 * View and a WebView. inflate searches for placeholder and then webView. It throws a
 * NullPointerException with the first missing id's name, and only when both exist does it
 * construct the binding from the three views.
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

public final class SportHeimspielWorldCupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View sportHeimspielWorldCupPlaceholder;

  @NonNull
  public final WebView sportHeimspielWorldCupWebView;

  public SportHeimspielWorldCupBinding(@NonNull FrameLayout root, @NonNull View placeholder,
      @NonNull WebView webView) {
    this.root = root;
    this.sportHeimspielWorldCupPlaceholder = placeholder;
    this.sportHeimspielWorldCupWebView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SportHeimspielWorldCupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The view comes back detached; parent is used only for its layout parameters.
    View rootView = inflater.inflate(R.layout.sport_heimspiel_world_cup, parent, false);
    int id;
    // id records the current lookup, so after a break it names the missing view, for example
    // placeholder if nothing was found.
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

      // A FrameLayout root is required for this cast to succeed.
      return new SportHeimspielWorldCupBinding((FrameLayout) rootView, placeholder, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
