// Stand-in for the video player SDK's DisplayClickEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class DisplayClickEvent extends Event {
  public DisplayClickEvent(JWPlayer player) {
    super(player);
  }
}
