// Stand-in for the video player SDK's AdSkippedEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AdSkippedEvent extends Event {
  public final String b;

  public AdSkippedEvent(JWPlayer player, String creativeType) {
    super(player);
    this.b = creativeType;
  }

  public String getCreativeType() {
    return b;
  }
}
