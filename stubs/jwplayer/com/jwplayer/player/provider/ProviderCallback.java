// Stand-in for the video player SDK's playback provider callback type (the player SDK is not served); written
// from its callers: the playback controller implements it, and no file calls through it.
package com.jwplayer.player.provider;

public interface ProviderCallback {
}
