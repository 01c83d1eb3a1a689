// Stand-in for the video player SDK's internal player event (the player SDK is not served); written from its
// callers: PlaylistCommands dispatches one for PLAYLIST_ITEM_TRANSITION.
package com.jwplayer.events.listeners;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.Event;

public class PlayerEvent2 extends Event {
  public PlayerEvent2(JWPlayer player) {
    super(player);
  }
}
