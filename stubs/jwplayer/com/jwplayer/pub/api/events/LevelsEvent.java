// Stand-in for the video player SDK's LevelsEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import java.util.List;

public class LevelsEvent extends Event {
  public final List b;
  public final int c;

  public LevelsEvent(JWPlayer player, List levels, int currentQuality) {
    super(player);
    this.b = levels;
    this.c = currentQuality;
  }

  public List getLevels() {
    return b;
  }

  public int getCurrentQuality() {
    return c;
  }
}
