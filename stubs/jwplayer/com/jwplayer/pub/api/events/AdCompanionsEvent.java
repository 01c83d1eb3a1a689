// Stand-in for the video player SDK's AdCompanionsEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AdCompanionsEvent extends Event {
  public AdCompanionsEvent(JWPlayer player) {
    super(player);
  }
}
