// Stand-in for the viewability-measurement (OM) SDK build bundled with the video player SDK (not served);
// the ad session context type, written from its callers.
package com.iab.omid.library.jwplayer.a;

public enum e_2 {
  NATIVE
}
