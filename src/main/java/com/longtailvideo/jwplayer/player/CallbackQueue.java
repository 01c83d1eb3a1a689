/*
 * Pairs a JavaScriptBridge host with an empty raw pending list; current stays null until assigned.
 */
package com.longtailvideo.jwplayer.player;

import java.util.ArrayList;

public final class CallbackQueue {
   public final JavaScriptBridge host;
   public final ArrayList pending;
   public JsCall current;

   public CallbackQueue(JavaScriptBridge host) {
      this.host = host;
      this.pending = new ArrayList();
   }
}
