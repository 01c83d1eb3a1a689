// Stand-in for the viewability-measurement (OM) SDK build bundled with the video player SDK (not served);
// the integration partner, written from its callers.
package com.iab.omid.library.jwplayer.a;

public final class l_2 {
  public final String a;
  public final String b;

  public l_2(String name, String version) {
    this.a = name;
    this.b = version;
  }
}
