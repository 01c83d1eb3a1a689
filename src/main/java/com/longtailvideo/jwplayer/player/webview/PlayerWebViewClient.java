/*
 * Drives the player page inside a WebView. It serves local assets through a WebViewAssetLoader,
 * runs setup JavaScript when the page finishes loading and then notifies PageFinishedListeners,
 * and hands navigations to external activities. The setup script creates the player on the
 * "container" element and embeds the caller-supplied script inside an internal plugin.
 */
package com.longtailvideo.jwplayer.player.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.webkit.WebViewAssetLoader;

import com.longtailvideo.jwplayer.bridge.ExternalLinkOpener;
import com.longtailvideo.jwplayer.metrics.StartupTimingListener;

import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PlayerWebViewClient extends WebViewClient {

   
    public final WebViewAssetLoader assetLoader;
   
    public final Context context;
   
    /**
     * onPageFinished casts each element to PageFinishedListener, so anything added here must
     * implement that interface; the copy-on-write set tolerates additions during iteration and
     * ignores duplicates.
     */
    public final CopyOnWriteArraySet listeners;
   
    /**
     * Created lazily on the first navigation and reused afterwards.
     */
    public ExternalLinkOpener intentLauncher;
   
    /**
     * Inserted verbatim into the body of the 'internal' plugin function, where playerInstance has
     * already been replaced by the internal player API.
     */
    public final String injectedScript;

    public interface PageFinishedListener {
        public void onPageLoaded(WebView webView);
    }

    public PlayerWebViewClient(Context context, WebViewAssetLoader webViewAssetLoader, StartupTimingListener startupTimingListener, String string) {
    	new HashSet();
        this.context = context;
        this.assetLoader = webViewAssetLoader;
        this.listeners = new CopyOnWriteArraySet();
        this.listeners.add(startupTimingListener);
        this.injectedScript = string;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        // The script reads the edition, token and expiration from the license key, with expiration
        // becoming -1 when absent. It replaces jwplayer.key with 'INVALID_KEY' for the free,
        // premium and platinum editions and reports the key data and player version to
        // InitializationHandler. It then creates the player and registers the related and internal
        // plugins.
        String str2 = "var licenseInfo = {};licenseInfo.key = new jwplayer.utils.key(jwplayer.key);licenseInfo.edition = licenseInfo.key.edition();if (['free','premium','platinum'].indexOf(licenseInfo.edition) !== -1){" +
                "   jwplayer.key = 'INVALID_KEY';}licenseInfo.token = licenseInfo.key.token();licenseInfo.expiration = licenseInfo.key.expiration();licenseInfo.expiration = licenseInfo.expiration == null ? -1 : " +
                "licenseInfo.expiration.getTime();InitializationHandler.storeKeyInformation(licenseInfo.edition, licenseInfo.token, licenseInfo.expiration);InitializationHandler.storeWebplayerVersion(jwplayer.version);" +
                "var playerInstance = jwplayer(\"container\");Object.assign(RelatedPluginSDK.prototype, playerInstance.Events);playerInstance.registerPlugin('related', '8.0', RelatedPluginSDK);playerInstance.registerPlugin('internal'," +
                " '8.0', function(internalPlayerApi) {    playerInstance = internalPlayerApi;  " + this.injectedScript + " });var sharingPlugin = null;var relatedPlugin = null;";
        // The null callback discards the script's result; the script runs on every onPageFinished
        // call, including reloads.
        webView.evaluateJavascript(str2, null);
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            PageFinishedListener pageFinishedListener = (PageFinishedListener) it.next();
            if (pageFinishedListener != null) {
                pageFinishedListener.onPageLoaded(webView);
            }
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        WebResourceResponse webResourceResponse;
        webResourceRequest.getUrl().toString();
        Uri url = webResourceRequest.getUrl();
        // Matchers are tried in order. The first handler returning a non-null response wins, and a
        // null response lets the next matcher try.
        // WebViewAssetLoader walks its path matchers this way: only https requests for a matcher's
        // authority and path prefix are served, and the handler gets the path after the prefix.
        webResourceResponse = this.assetLoader.shouldInterceptRequest(url);
        webResourceRequest.getUrl().toString();
        // Requests that the asset loader does not handle fall through to the default WebView
        // handling.
        return webResourceResponse != null ? webResourceResponse : super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        if (this.intentLauncher == null) {
            ExternalLinkOpener opener = new ExternalLinkOpener();
            opener.context = this.context;
            this.intentLauncher = opener;
        }
        ExternalLinkOpener externalLinkOpener = this.intentLauncher;
        try {
            // Every URL is handed to an external activity, if one exists, and returns true, so the WebView never
            // navigates itself.
            Intent parseUri = Intent.parseUri(str, 0);
            parseUri.addCategory("android.intent.category.BROWSABLE");
            parseUri.setComponent(null);
            parseUri.setSelector(null);
            externalLinkOpener.context.startActivity(parseUri);
            return true;
        } catch (URISyntaxException e) {
            String str2 = "JWPlayerSDK";
            StringBuilder sb = new StringBuilder();
            sb.append("Invalid URI: ");
            sb.append(e.getMessage());
            Log.e(str2, sb.toString());
            e.printStackTrace();
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e("JWPlayerSDK", "No activity for URI: " + e.getMessage());
            return true;
        }
    }
}
