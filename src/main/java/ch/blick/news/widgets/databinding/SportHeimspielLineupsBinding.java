/*
 * Inflates sport_heimspiel_lineups and binds a FrameLayout root with two children: a placeholder
 * View and a WebView. inflate looks up placeholder first, then webView. The first one not found
 * ends the lookup with a NullPointerException naming its id, and the binding is built only when
 * both exist.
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

public final class SportHeimspielLineupsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View sportHeimspielLineupsPlaceholder;

  @NonNull
  public final WebView sportHeimspielLineupsWebView;

  public SportHeimspielLineupsBinding(@NonNull FrameLayout root, @NonNull View placeholder,
      @NonNull WebView webView) {
    this.root = root;
    this.sportHeimspielLineupsPlaceholder = placeholder;
    this.sportHeimspielLineupsWebView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SportHeimspielLineupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false keeps the view detached from parent, which only provides layout parameters
    // here.
    View rootView = inflater.inflate(R.layout.sport_heimspiel_lineups, parent, false);
    int id;
    // Because id is set before each lookup, after a break it names the missing view, for example
    // webView when placeholder was found.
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

      // The layout's top element has to be a FrameLayout, otherwise this cast fails with
      // ClassCastException.
      return new SportHeimspielLineupsBinding((FrameLayout) rootView, placeholder, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
