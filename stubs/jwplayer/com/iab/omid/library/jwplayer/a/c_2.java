// Stand-in for the viewability-measurement (OM) SDK build bundled with the video player SDK (not served);
// the ad session configuration, written from its callers.
package com.iab.omid.library.jwplayer.a;

public final class c_2 {
  public final f c;
  public final i d;
  public final k_2 a;
  public final k_2 b;

  public c_2(f creativeType, i impressionType, k_2 impressionOwner, k_2 mediaEventsOwner) {
    this.c = creativeType;
    this.d = impressionType;
    this.a = impressionOwner;
    this.b = mediaEventsOwner;
  }
}
