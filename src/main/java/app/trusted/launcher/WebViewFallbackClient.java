package app.trusted.launcher;

import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.androidbrowserhelper.trusted.WebViewFallbackActivity;

/**
 * Keeps the fallback WebView on the launch origin and rebuilds the view if its renderer dies.
 */
public final class WebViewFallbackClient extends WebViewClient {
    public final WebViewFallbackActivity activity;

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        this.validateUri(webResourceRequest.getUrl());
        // Returning false lets the WebView load the url itself, once validateUri has returned
        // without throwing.
        return false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        this.validateUri(Uri.parse(url));
        return false;
    }

    public final void validateUri(Uri uri) {
        WebViewFallbackActivity activity = this.activity;
        Uri launchUri = activity.a;
        // data: URIs have no host, so they pass before the host comparison.
        if ("data".equals((Object)uri.getScheme())) return;
        // A matching origin needs the same scheme and host, ignoring case, and the same port. A
        // port of -1 only matches another -1.
        if (!uri.getScheme().equalsIgnoreCase(launchUri.getScheme()) || !uri.getHost().equalsIgnoreCase(launchUri.getHost()) || uri.getPort() != launchUri.getPort()) {
            int ignored = WebViewFallbackActivity.d;
            throw null;
        }
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        WebViewFallbackActivity activity = this.activity;
        ViewGroup parent = (ViewGroup)webView.getParent();
        parent.removeView(webView);
        webView.destroy();
        // The destroyed WebView cannot be reused, so a new one replaces it in the same parent and
        // in the activity field.
        WebView newWebView = new WebView(webView.getContext());
        activity.c = newWebView;
        newWebView.setWebViewClient(this);
        WebSettings settings = this.activity.c.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        parent.addView(this.activity.c);
        Toast toast = Toast.makeText(webView.getContext(), "Recovering from crash", 1);
        toast.show();
        // This reloads the launch uri, not the page that was open when the renderer died.
        this.activity.c.loadUrl(this.activity.a.toString());
        // Returning true tells the system the crash was handled, so the app process keeps running.
        return true;
    }

    public WebViewFallbackClient(WebViewFallbackActivity a) {
        this.activity = a;
    }
}
