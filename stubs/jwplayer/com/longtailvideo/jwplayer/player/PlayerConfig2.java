// Stand-in for the video player SDK's PlayerConfig2 (the player SDK is not served); written from its callers
// (only the player factory, the cast player and the casting menu): the setting the cast player reads, whether
// a loaded item starts playing.
package com.longtailvideo.jwplayer.player;

public class PlayerConfig2 {
  public boolean autostart;
}
