// Stand-in for the video player SDK's LevelsChangedEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class LevelsChangedEvent extends Event {
  public final int b;

  public LevelsChangedEvent(JWPlayer player, int currentQuality) {
    super(player);
    this.b = currentQuality;
  }

  public int getCurrentQuality() {
    return b;
  }
}
