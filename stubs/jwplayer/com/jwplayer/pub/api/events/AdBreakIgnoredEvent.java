// Stand-in for the video player SDK's AdBreakIgnoredEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AdBreakIgnoredEvent extends Event {
  public AdBreakIgnoredEvent(JWPlayer player) {
    super(player);
  }
}
