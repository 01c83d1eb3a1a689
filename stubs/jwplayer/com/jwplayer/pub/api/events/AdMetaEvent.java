// Stand-in for the video player SDK's AdMetaEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AdMetaEvent extends Event {
  public final double b;

  public AdMetaEvent(JWPlayer player, double skipOffset) {
    super(player);
    this.b = skipOffset;
  }

  public double getSkipOffset() {
    return b;
  }
}
