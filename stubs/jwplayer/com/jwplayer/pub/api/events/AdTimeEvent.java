// Stand-in for the video player SDK's AdTimeEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AdTimeEvent extends Event {
  public final double b;
  public final double c;

  public AdTimeEvent(JWPlayer player, double duration, double position) {
    super(player);
    this.b = duration;
    this.c = position;
  }

  public double getDuration() {
    return b;
  }

  public double getPosition() {
    return c;
  }
}
