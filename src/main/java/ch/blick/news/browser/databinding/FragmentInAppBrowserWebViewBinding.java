package ch.blick.news.browser.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ch.blick.news.blickUiComponents.toolbar.Toolbar;

public final class FragmentInAppBrowserWebViewBinding implements ViewBinding {
    public final Toolbar toolbar;
    public final WebView webView;

    /**
     * Toolbar and WebView are stored as passed, and this binding holds those same instances for
     * its whole lifetime.
     */
    public FragmentInAppBrowserWebViewBinding(LinearLayout rootView, Toolbar toolbar, WebView webView) {
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return null;
    }
}
