/*
 * Holds the JavaScriptBridge host given at construction and has no other behavior.
 */
package com.longtailvideo.jwplayer.player;

public final class WebHostWrapper {
   public final JavaScriptBridge host;

   public WebHostWrapper(JavaScriptBridge host) {
      this.host = host;
   }
}
