// Stand-in for the video player SDK's internal holder of an ad client value that the JSON readers load
// (the player SDK is not served); written from its callers, which only read the field.
package com.longtailvideo.jwplayer.o;

import com.jwplayer.pub.api.media.ads.AdClient;

public final class j_2 {
  public static AdClient a;
}
