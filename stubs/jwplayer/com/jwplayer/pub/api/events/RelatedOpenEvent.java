// Stand-in for the video player SDK's RelatedOpenEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class RelatedOpenEvent extends Event {
  public RelatedOpenEvent(JWPlayer player) {
    super(player);
  }
}
