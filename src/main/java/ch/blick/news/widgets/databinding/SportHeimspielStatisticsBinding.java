/*
 * Inflates sport_heimspiel_statistics and binds its FrameLayout root with a placeholder View and a
 * WebView. inflate looks up placeholder, then webView. If either one is missing, it throws a
 * NullPointerException that names that id; when both are found, it returns the binding holding all
 * three views.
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

public final class SportHeimspielStatisticsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View sportHeimspielStatisticsPlaceholder;

  @NonNull
  public final WebView sportHeimspielStatisticsWebView;

  public SportHeimspielStatisticsBinding(@NonNull FrameLayout root, @NonNull View placeholder,
      @NonNull WebView webView) {
    this.root = root;
    this.sportHeimspielStatisticsPlaceholder = placeholder;
    this.sportHeimspielStatisticsWebView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SportHeimspielStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot false returns the new view itself rather than parent, and leaves it unattached.
    View rootView = inflater.inflate(R.layout.sport_heimspiel_statistics, parent, false);
    int id;
    // Each lookup first stores its id, so a break carries the failing id to the exception below.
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

      // Requires a FrameLayout root; another root type throws ClassCastException here.
      return new SportHeimspielStatisticsBinding((FrameLayout) rootView, placeholder, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
