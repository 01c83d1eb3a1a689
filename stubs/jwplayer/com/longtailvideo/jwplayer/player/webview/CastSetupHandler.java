// Stand-in for the video player SDK's player web view (the player SDK is not served); written from its
// callers: a WebView that the bridges post their JavaScript interfaces to and that PlayerFactory sets up.
package com.longtailvideo.jwplayer.player.webview;

import android.content.Context;
import android.webkit.WebView;

public class CastSetupHandler extends WebView {
  public Object eventComponents;
  public Object primaryBridge;

  public CastSetupHandler(Context context) {
    super(context);
  }

  public void setEventHandlers(Object eventComponents, Object primaryBridge) {
    this.eventComponents = eventComponents;
    this.primaryBridge = primaryBridge;
  }
}
