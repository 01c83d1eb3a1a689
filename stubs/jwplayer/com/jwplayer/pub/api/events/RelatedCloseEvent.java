// Stand-in for the video player SDK's RelatedCloseEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class RelatedCloseEvent extends Event {
  public RelatedCloseEvent(JWPlayer player) {
    super(player);
  }
}
