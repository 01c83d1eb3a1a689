// Stand-in for the video player SDK's PlayerPlugin (the player SDK is not served); written from its callers:
// RelatedPluginBridge implements it and calls no member of it.
package com.longtailvideo.jwplayer.player;

public interface PlayerPlugin {
}
