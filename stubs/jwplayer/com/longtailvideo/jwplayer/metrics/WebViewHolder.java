// Stand-in for the video player SDK's WebViewHolder (the player SDK is not served); written from its callers:
// PlayerFactory creates one for the metrics reporter; it keeps the player's web view once its page has loaded.
package com.longtailvideo.jwplayer.metrics;

import android.webkit.WebView;

public final class WebViewHolder {
  public WebView webView;
}
