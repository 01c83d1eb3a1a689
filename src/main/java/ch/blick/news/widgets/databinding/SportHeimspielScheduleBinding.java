/*
 * Inflates sport_heimspiel_schedule and binds a FrameLayout root with a placeholder View and a
 * WebView beneath it. inflate checks placeholder first and webView second. If either is absent, it
 * throws a NullPointerException naming that id; if both are present, it constructs the binding
 * from the root and the two children.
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

public final class SportHeimspielScheduleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View sportHeimspielSchedulePlaceholder;

  @NonNull
  public final WebView sportHeimspielScheduleWebView;

  public SportHeimspielScheduleBinding(@NonNull FrameLayout root, @NonNull View placeholder,
      @NonNull WebView webView) {
    this.root = root;
    this.sportHeimspielSchedulePlaceholder = placeholder;
    this.sportHeimspielScheduleWebView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SportHeimspielScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // false means parent is used only for layout parameters, and the view is not added to it.
    View rootView = inflater.inflate(R.layout.sport_heimspiel_schedule, parent, false);
    int id;
    // On a break, id is whichever lookup just returned null, for example R.id.webView when the
    // placeholder exists but the web view does not.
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

      // The inflated root must be a FrameLayout for this cast to work.
      return new SportHeimspielScheduleBinding((FrameLayout) rootView, placeholder, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
