// Stand-in for the video player SDK's OptionalModule (the player SDK is not served); written from its callers
// (only the player factory and the casting menu): a library the player uses when the app has it, named by one
// of its classes, with the looked-up answer kept once found.
package com.longtailvideo.jwplayer.util;

public enum OptionalModule {
  CHROMECAST("com.google.android.gms.cast.framework.CastContext"),
  IMA("com.google.ads.interactivemedia.v3.api.ImaSdkFactory");

  public final String className;
  public boolean available;

  OptionalModule(String className) {
    this.className = className;
  }
}
