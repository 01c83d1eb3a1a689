// Stand-in for the video player SDK's internal web-view listener of its metrics (the player SDK is not served);
// written from its callers: the startup metrics listener c_2 receives the player's web view through a(WebView).
package com.longtailvideo.jwplayer.listeners;

import android.webkit.WebView;

public interface l_2 {
  void a(WebView webView);
}
