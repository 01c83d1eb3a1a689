// Stand-in for the video player SDK's AdImpressionEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AdImpressionEvent extends Event {
  public AdImpressionEvent(JWPlayer player) {
    super(player);
  }
}
