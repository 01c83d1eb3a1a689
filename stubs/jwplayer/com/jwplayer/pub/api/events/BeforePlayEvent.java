// Stand-in for the video player SDK's BeforePlayEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class BeforePlayEvent extends Event {
  public BeforePlayEvent(JWPlayer player) {
    super(player);
  }
}
