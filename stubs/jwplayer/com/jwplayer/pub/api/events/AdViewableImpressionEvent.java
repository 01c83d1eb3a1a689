// Stand-in for the video player SDK's AdViewableImpressionEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AdViewableImpressionEvent extends Event {
  public AdViewableImpressionEvent(JWPlayer player) {
    super(player);
  }
}
