// Stand-in for the video player SDK's AdClient (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.media.ads;

public enum AdClient {
  IMA,
  VAST,
  IMA_DAI;

  public static AdClient valueByName(String name) {
    if (name == null) {
      throw new IllegalArgumentException("No ad client name");
    }
    return valueOf(name.toUpperCase(java.util.Locale.US));
  }
}
