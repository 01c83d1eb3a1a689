// Stand-in for the video player SDK's PlaylistEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import java.util.List;

public class PlaylistEvent extends Event {
  public final List b;

  public PlaylistEvent(JWPlayer player, List playlist) {
    super(player);
    this.b = playlist;
  }

  public List getPlaylist() {
    return b;
  }
}
