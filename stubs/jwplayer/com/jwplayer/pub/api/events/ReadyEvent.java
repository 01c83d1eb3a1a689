// Stand-in for the video player SDK's ReadyEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class ReadyEvent extends Event {
  private final double setupTime;

  public ReadyEvent(JWPlayer player) {
    this(player, 0.0d);
  }

  public ReadyEvent(JWPlayer player, double setupTime) {
    super(player);
    this.setupTime = setupTime;
  }
}
