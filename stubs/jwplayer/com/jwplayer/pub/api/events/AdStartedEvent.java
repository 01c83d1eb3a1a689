// Stand-in for the video player SDK's AdStartedEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AdStartedEvent extends Event {
  public AdStartedEvent(JWPlayer player) {
    super(player);
  }
}
