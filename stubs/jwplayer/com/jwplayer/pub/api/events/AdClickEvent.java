// Stand-in for the video player SDK's AdClickEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AdClickEvent extends Event {
  public AdClickEvent(JWPlayer player) {
    super(player);
  }
}
