/*
 * The constructor posts a DispatchTask on the handler, so that work runs later on the handler's
 * thread rather than during construction. onPlaylistItemCallbackInvoked is exposed to page
 * JavaScript and evaluates resolvePromise() through the bridge's host.
 */
package com.longtailvideo.jwplayer.player;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.jwplayer.api.json.PlaylistItemSerializer;
import com.longtailvideo.jwplayer.player.webview.CastSetupHandler;

import tasks.DispatchTask;

public final class PlaylistCallbackHandler {
   public final JsBridge bridge;

   public PlaylistCallbackHandler(Handler handler, CastSetupHandler castSetup, JsBridge bridge, PlaylistItemSerializer serializer) {
      this.bridge = bridge;
      handler.post(new DispatchTask(4, this, castSetup));
   }

   @JavascriptInterface
   public final void onPlaylistItemCallbackInvoked(String playerId, int index) {
      this.bridge.host.evaluate("resolvePromise()", true);
   }
}
