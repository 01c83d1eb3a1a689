// Stand-in for the video player SDK's MetricsReporter (the player SDK is not served); written from its callers:
// PlayerFactory creates it with the web view holder; it keeps the open metrics by name.
package com.longtailvideo.jwplayer.metrics;

import java.util.HashMap;

public final class MetricsReporter {
  public final WebViewHolder holder;
  public final HashMap metrics = new HashMap();

  public MetricsReporter(WebViewHolder holder) {
    this.holder = holder;
  }
}
