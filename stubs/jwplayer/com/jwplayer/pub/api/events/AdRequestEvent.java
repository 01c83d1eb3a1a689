// Stand-in for the video player SDK's AdRequestEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AdRequestEvent extends Event {
  public AdRequestEvent(JWPlayer player) {
    super(player);
  }
}
