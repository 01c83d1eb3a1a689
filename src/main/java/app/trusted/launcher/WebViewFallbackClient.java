/*
 * Keeps the fallback WebView on the activity's launch origin, whose uri it reads from activity
 * field a. Navigations to that origin or to data urls load in place, and anything else is handed
 * to another app through an ACTION_VIEW intent. When the renderer dies, it replaces the WebView in
 * field c with a new one that has JavaScript, DOM storage and database enabled, and reloads the
 * launch url.
 */
package app.trusted.launcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.androidbrowserhelper.trusted.WebViewFallbackActivity;

public final class WebViewFallbackClient extends WebViewClient {
    public final WebViewFallbackActivity activity;

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        this.validateUri(webResourceRequest.getUrl());
        // Returning false lets the WebView load the url itself when it is on the launch origin;
        // other urls have been handed to another app by validateUri.
        return !this.isLaunchOrigin(webResourceRequest.getUrl());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        this.validateUri(Uri.parse(url));
        return !this.isLaunchOrigin(Uri.parse(url));
    }

    public final void validateUri(Uri uri) {
        WebViewFallbackActivity activity = this.activity;
        // Data urls never leave the WebView, so they are neither checked nor handed to another
        // app.
        if ("data".equals((Object)uri.getScheme())) return;
        if (!this.isLaunchOrigin(uri)) {
            int ignored = WebViewFallbackActivity.d;
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // No app can open this url, so the navigation is dropped.
            }
        }
    }

    /**
     * Scheme and host compare case-insensitively and the port exactly, and since getPort returns
     * -1 when none is written, an https url with no port does not match the same host written with
     * :443.
     */
    private boolean isLaunchOrigin(Uri uri) {
        Uri launchUri = this.activity.a;
        if ("data".equals(uri.getScheme())) return true;
        return launchUri.getScheme().equalsIgnoreCase(uri.getScheme())
                && launchUri.getHost().equalsIgnoreCase(uri.getHost())
                && uri.getPort() == launchUri.getPort();
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        WebViewFallbackActivity activity = this.activity;
        ViewGroup parent = (ViewGroup)webView.getParent();
        // The crashed view is detached and destroyed first, and its context is reused to build the
        // replacement.
        parent.removeView(webView);
        webView.destroy();
        WebView newWebView = new WebView(webView.getContext());
        // The new view is stored in the activity first because the settings, addView and reload
        // below read it back from there.
        activity.c = newWebView;
        newWebView.setWebViewClient(this);
        WebSettings settings = this.activity.c.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        parent.addView(this.activity.c);
        Toast toast = Toast.makeText(webView.getContext(), "Recovering from crash", 1);
        toast.show();
        this.activity.c.loadUrl(this.activity.a.toString());
        // Returning true tells the system the crash was handled, so the app process keeps running.
        return true;
    }

    public WebViewFallbackClient(WebViewFallbackActivity a) {
        this.activity = a;
    }
}
