// Stand-in for the video player SDK's StartupTimingListener (the player SDK is not served); written from its
// callers: PlayerFactory creates it with the metrics reporter, PlayerWebViewClient notifies it when the player
// page has loaded, and it hands the web view to the reporter's holder.
package com.longtailvideo.jwplayer.metrics;

import android.webkit.WebView;

import com.longtailvideo.jwplayer.player.webview.PlayerWebViewClient;

public final class StartupTimingListener implements PlayerWebViewClient.PageFinishedListener {
  public final MetricsReporter reporter;

  public StartupTimingListener(MetricsReporter reporter) {
    this.reporter = reporter;
  }

  @Override
  public void onPageLoaded(WebView webView) {
    reporter.holder.webView = webView;
  }
}
