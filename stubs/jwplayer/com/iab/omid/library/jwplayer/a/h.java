// Stand-in for the viewability-measurement (OM) SDK build bundled with the video player SDK (not served);
// the friendly obstruction purpose, written from its callers.
package com.iab.omid.library.jwplayer.a;

public enum h {
  VIDEO_CONTROLS,
  CLOSE_AD,
  NOT_VISIBLE,
  OTHER
}
