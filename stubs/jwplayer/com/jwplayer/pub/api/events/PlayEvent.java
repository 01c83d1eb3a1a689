// Stand-in for the video player SDK's PlayEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class PlayEvent extends Event {
  public PlayEvent(JWPlayer player) {
    super(player);
  }
}
