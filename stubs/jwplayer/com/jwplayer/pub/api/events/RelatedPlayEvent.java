// Stand-in for the video player SDK's RelatedPlayEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class RelatedPlayEvent extends Event {
  public RelatedPlayEvent(JWPlayer player) {
    super(player);
  }
}
