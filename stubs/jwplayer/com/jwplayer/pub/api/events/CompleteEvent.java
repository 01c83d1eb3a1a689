// Stand-in for the video player SDK's CompleteEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class CompleteEvent extends Event {
  public CompleteEvent(JWPlayer player) {
    super(player);
  }
}
