// Stand-in for the video player SDK's AdType (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.media.ads;

import java.util.Locale;

public enum AdType {
  LINEAR,
  NONLINEAR;

  public static AdType valueByName(String name) {
    return valueOf(name.toUpperCase(Locale.US));
  }
}
