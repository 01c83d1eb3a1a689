// Stand-in for the video player SDK's PipCloseEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class PipCloseEvent extends Event {
  public PipCloseEvent(JWPlayer player) {
    super(player);
  }
}
