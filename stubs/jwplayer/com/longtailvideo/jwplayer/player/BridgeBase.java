// Stand-in for the video player SDK's base class of its script bridge (the player SDK is not served); written from
// its callers: JavaScriptBridge extends it and uses no member of it.
package com.longtailvideo.jwplayer.player;

public abstract class BridgeBase {
}
