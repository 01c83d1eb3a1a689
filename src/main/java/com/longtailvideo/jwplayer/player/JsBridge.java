/*
 * Implements Listener and keeps the JavaScriptBridge host that other classes evaluate through.
 */
package com.longtailvideo.jwplayer.player;

public class JsBridge implements Listener {
   public final JavaScriptBridge host;

   public JsBridge(JavaScriptBridge host) {
      this.host = host;
   }
}
