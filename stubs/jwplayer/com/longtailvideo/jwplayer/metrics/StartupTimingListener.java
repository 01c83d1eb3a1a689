// Stand-in for the video player SDK's StartupTimingListener (the player SDK is not served); written from its
// callers: PlayerFactory creates it with the metrics reporter, PlayerWebViewClient notifies it when the player
// page has loaded, and it hands the web view to the reporter's holder. PlayerFactory also registers it for
// playlist-item and setup-error events, which the stand-in leaves to the listener interfaces' defaults.
package com.longtailvideo.jwplayer.metrics;

import android.webkit.WebView;

import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.player.webview.PlayerWebViewClient;

public final class StartupTimingListener implements PlayerWebViewClient.PageFinishedListener,
    VideoPlayerEvents.OnPlaylistItemListener, VideoPlayerEvents.OnSetupErrorListener {
  public final MetricsReporter reporter;

  public StartupTimingListener(MetricsReporter reporter) {
    this.reporter = reporter;
  }

  @Override
  public void onPageLoaded(WebView webView) {
    reporter.holder.webView = webView;
  }
}
