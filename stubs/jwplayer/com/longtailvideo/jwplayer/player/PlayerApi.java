// Stand-in for the video player SDK's PlayerApi (the player SDK is not served); written from its callers:
// PlaylistCommands implements it, the playlist view model calls playItem.
package com.longtailvideo.jwplayer.player;

public interface PlayerApi {
  void playItem(int index);
}
