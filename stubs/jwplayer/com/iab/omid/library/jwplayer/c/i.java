// Stand-in for the viewability-measurement (OM) SDK build bundled with the video player SDK (not served);
// the device volume holder, written from its callers. No audio service is read: the volume stays 0.
package com.iab.omid.library.jwplayer.c;

public final class i {
  private static final i INSTANCE = new i();
  public float a;

  private i() {
  }

  public static i a() {
    return INSTANCE;
  }
}
