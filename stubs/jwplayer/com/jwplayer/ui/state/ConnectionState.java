// Stand-in for the video player SDK's cast ConnectionState (the player SDK is not served); the states its
// callers name.
package com.jwplayer.ui.state;

public enum ConnectionState {
  DISCONNECTED,
  CONNECTING,
  CONNECTED
}
