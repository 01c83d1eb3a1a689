// Stand-in for the video player SDK's AdPlayEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.PlayerState;

public class AdPlayEvent extends Event {
  public final PlayerState b;

  public AdPlayEvent(JWPlayer player, PlayerState oldState) {
    super(player);
    this.b = oldState;
  }

  public PlayerState getOldState() {
    return b;
  }
}
