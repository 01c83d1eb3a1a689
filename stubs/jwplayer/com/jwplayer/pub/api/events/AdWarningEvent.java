// Stand-in for the video player SDK's AdWarningEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AdWarningEvent extends Event {
  public AdWarningEvent(JWPlayer player) {
    super(player);
  }
}
