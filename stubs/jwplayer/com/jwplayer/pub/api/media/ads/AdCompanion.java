// Stand-in for the video player SDK's AdCompanion (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.media.ads;

import java.util.List;

public class AdCompanion {
  public List a;
}
