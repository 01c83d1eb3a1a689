// Stand-in for the video player SDK's PlaylistCompleteEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class PlaylistCompleteEvent extends Event {
  public PlaylistCompleteEvent(JWPlayer player) {
    super(player);
  }
}
