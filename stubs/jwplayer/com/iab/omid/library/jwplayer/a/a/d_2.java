// Stand-in for the viewability-measurement (OM) SDK build bundled with the video player SDK (not served);
// the ad position, written from its callers.
package com.iab.omid.library.jwplayer.a.a;

public enum d_2 {
  PREROLL,
  MIDROLL,
  POSTROLL,
  STANDALONE
}
