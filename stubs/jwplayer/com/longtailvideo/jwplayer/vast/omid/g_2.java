// Stand-in for the video player SDK's internal ad quartile enum (the player SDK is not served); written from its
// callers: OmidAdController moves only forward through these, so the order is the order of playback.
package com.longtailvideo.jwplayer.vast.omid;

public enum g_2 {
  UNKNOWN,
  START,
  FIRST,
  SECOND,
  THIRD
}
