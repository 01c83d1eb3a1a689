/*
 * Holds typed references to a LinearLayout root, its toolbar and its web view, built by bind from
 * a hierarchy that is already inflated. bind checks each required child in turn and throws naming
 * the first one it cannot find.
 */
package ch.blick.news.browser.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.blick.news.R;
import ch.blick.news.blickUiComponents.toolbar.Toolbar;

public final class FragmentInAppBrowserWebViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;
    public final WebView webView;

    public FragmentInAppBrowserWebViewBinding(LinearLayout rootView, Toolbar toolbar, WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return rootView;
    }

    public static FragmentInAppBrowserWebViewBinding bind(View rootView) {
        // Tracks the id being checked, so after a break it names the view that was missing.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only once the toolbar was found; if the web view is then missing, id stays
            // on R.id.webView and the error reports it.
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a LinearLayout.
            return new FragmentInAppBrowserWebViewBinding((LinearLayout) rootView, toolbar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
