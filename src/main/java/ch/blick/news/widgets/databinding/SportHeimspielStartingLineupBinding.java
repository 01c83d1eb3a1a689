/*
 * Inflates sport_heimspiel_starting_lineup and binds a FrameLayout root, a placeholder View and a
 * WebView. inflate looks up the two children by the ids placeholder and webView, in that order. It
 * stops with a NullPointerException naming the first id that returns null, and builds the binding
 * only when both children are found.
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

public final class SportHeimspielStartingLineupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View sportHeimspielStartingLineupPlaceholder;

  @NonNull
  public final WebView sportHeimspielStartingLineupWebView;

  public SportHeimspielStartingLineupBinding(@NonNull FrameLayout root,
      @NonNull View placeholder, @NonNull WebView webView) {
    this.root = root;
    this.sportHeimspielStartingLineupPlaceholder = placeholder;
    this.sportHeimspielStartingLineupWebView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SportHeimspielStartingLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The view is not added to parent; parent contributes only layout parameters.
    View rootView = inflater.inflate(R.layout.sport_heimspiel_starting_lineup, parent, false);
    int id;
    // Setting id before each lookup means a break leaves it naming the missing child, for example
    // placeholder if the first lookup fails.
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

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new SportHeimspielStartingLineupBinding((FrameLayout) rootView, placeholder, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
