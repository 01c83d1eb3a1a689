// Stand-in for the viewability-measurement (OM) SDK build bundled with the video player SDK (not served);
// the ad events of one session, written from its callers.
package com.iab.omid.library.jwplayer.a;

public final class a_2 {
  public final o a;

  public a_2(o adSession) {
    this.a = adSession;
  }
}
