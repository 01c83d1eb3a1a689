// Stand-in for the video player SDK's PlayerState (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api;

public enum PlayerState {
  IDLE,
  BUFFERING,
  PLAYING,
  PAUSED,
  COMPLETE,
  ERROR
}
