// Stand-in for the video player SDK's PlaylistItemEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

public class PlaylistItemEvent extends Event {
  public final int b;
  public final PlaylistItem c;

  public PlaylistItemEvent(JWPlayer player, int index, PlaylistItem playlistItem) {
    super(player);
    this.b = index;
    this.c = playlistItem;
  }

  public int getIndex() {
    return b;
  }

  public PlaylistItem getPlaylistItem() {
    return c;
  }
}
