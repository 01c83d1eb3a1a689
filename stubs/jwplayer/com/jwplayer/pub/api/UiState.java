// Stand-in for the video player SDK's UiState (the player SDK is not served); the states its callers name.
package com.jwplayer.pub.api;

public enum UiState {
  UNSET,
  IDLE,
  LOADING,
  PLAYING,
  PAUSED,
  COMPLETE,
  ERROR
}
