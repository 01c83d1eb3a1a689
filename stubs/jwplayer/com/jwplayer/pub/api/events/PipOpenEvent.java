// Stand-in for the video player SDK's PipOpenEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class PipOpenEvent extends Event {
  public PipOpenEvent(JWPlayer player) {
    super(player);
  }
}
