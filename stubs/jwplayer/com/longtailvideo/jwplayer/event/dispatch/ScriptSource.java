// Stand-in for the video player SDK's ScriptSource (the player SDK is not served); written from its callers:
// JsEventBridge implements it to give the script that registers its event handlers on the web player.
package com.longtailvideo.jwplayer.event.dispatch;

public interface ScriptSource {
  String buildScript();
}
