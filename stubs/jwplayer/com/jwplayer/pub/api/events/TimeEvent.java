// Stand-in for the video player SDK's TimeEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class TimeEvent extends Event {
  public final double b;
  public final double c;

  public TimeEvent(JWPlayer player, double position, double duration) {
    super(player);
    this.b = position;
    this.c = duration;
  }

  public double getPosition() {
    return b;
  }

  public double getDuration() {
    return c;
  }
}
