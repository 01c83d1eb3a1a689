// Stand-in for the video player SDK's AdPauseEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AdPauseEvent extends Event {
  public AdPauseEvent(JWPlayer player) {
    super(player);
  }
}
