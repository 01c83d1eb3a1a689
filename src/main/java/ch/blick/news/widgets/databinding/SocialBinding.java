/*
 * Inflates the social layout and binds three views: a CmpAwareWebView and a placeholder ImageView
 * found by id, and the root FrameLayout, which also serves as container. The web view is checked
 * first and the image second. Whichever is missing first makes inflate throw a
 * NullPointerException naming its id.
 */
package ch.blick.news.widgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.widgets.ui.customview.cmpawarewebview.CmpAwareWebView;

public final class SocialBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final CmpAwareWebView webView;

  public final FrameLayout container;

  public final ImageView socialPlaceholderImage;

  public SocialBinding(FrameLayout rootView, CmpAwareWebView webView,
      FrameLayout container, ImageView imageView) {
    this.rootView = rootView;
    this.webView = webView;
    this.container = container;
    this.socialPlaceholderImage = imageView;
  }

  public static SocialBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.social, parent, false);
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.social_web_view;
      CmpAwareWebView webView = (CmpAwareWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The container is the root, so it is cast, not looked up, and never triggers the missing-id
      // error. The cast still sits between the two lookups, so a root that is not a FrameLayout
      // fails here only once the web view has been found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.social_image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new SocialBinding((FrameLayout) rootView, webView, container, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
