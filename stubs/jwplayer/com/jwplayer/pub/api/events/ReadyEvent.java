// Stand-in for the video player SDK's ReadyEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class ReadyEvent extends Event {
  public ReadyEvent(JWPlayer player) {
    super(player);
  }
}
