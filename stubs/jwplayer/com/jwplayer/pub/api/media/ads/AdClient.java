// Stand-in for the video player SDK's AdClient (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.media.ads;

public enum AdClient {
  IMA
}
