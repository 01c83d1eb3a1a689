// Stand-in for the video player SDK's SeekedEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class SeekedEvent extends Event {
  public final double b;

  public SeekedEvent(JWPlayer player, double position) {
    super(player);
    this.b = position;
  }

  public double getPosition() {
    return b;
  }
}
