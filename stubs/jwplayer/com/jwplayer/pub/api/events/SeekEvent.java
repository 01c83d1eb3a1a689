// Stand-in for the video player SDK's SeekEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class SeekEvent extends Event {
  public final double b;

  public SeekEvent(JWPlayer player, double offset) {
    super(player);
    this.b = offset;
  }

  public double getOffset() {
    return b;
  }
}
