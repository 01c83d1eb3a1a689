// Stand-in for the viewability-measurement (OM) SDK build bundled with the video player SDK (not served);
// the interaction type, written from its callers.
package com.iab.omid.library.jwplayer.a.a;

public enum a_2 {
  CLICK
}
