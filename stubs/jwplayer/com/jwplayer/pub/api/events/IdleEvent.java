// Stand-in for the video player SDK's IdleEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class IdleEvent extends Event {
  public IdleEvent(JWPlayer player) {
    super(player);
  }
}
