// Stand-in for the video player SDK's BeforeCompleteEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class BeforeCompleteEvent extends Event {
  public BeforeCompleteEvent(JWPlayer player) {
    super(player);
  }
}
