// Stand-in for the video player SDK's PauseEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class PauseEvent extends Event {
  public PauseEvent(JWPlayer player) {
    super(player);
  }
}
