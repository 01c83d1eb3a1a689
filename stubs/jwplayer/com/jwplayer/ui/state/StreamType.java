// Stand-in for the video player SDK's stream type (the player SDK is not served); the types its callers name.
package com.jwplayer.ui.state;

public enum StreamType {
  UNKNOWN,
  LIVE,
  DVR,
  VOD,
  ADS
}
