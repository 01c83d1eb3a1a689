// Stand-in for the video player SDK's FirstFrameEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class FirstFrameEvent extends Event {
  public FirstFrameEvent(JWPlayer player) {
    super(player);
  }
}
