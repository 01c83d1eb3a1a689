// Stand-in for the video player SDK's CaptionsChangedEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class CaptionsChangedEvent extends Event {
  public final int b;

  public CaptionsChangedEvent(JWPlayer player, int currentTrack) {
    super(player);
    this.b = currentTrack;
  }

  public int getCurrentTrack() {
    return b;
  }
}
