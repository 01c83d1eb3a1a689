// Stand-in for the viewability-measurement (OM) SDK build bundled with the video player SDK (not served);
// the event owner, written from its callers.
package com.iab.omid.library.jwplayer.a;

public enum k_2 {
  NATIVE,
  NONE
}
