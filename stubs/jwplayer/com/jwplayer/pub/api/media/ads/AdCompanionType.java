// Stand-in for the video player SDK's AdCompanionType (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.media.ads;

public enum AdCompanionType {
  HTML,
  IFRAME,
  STATIC
}
