// Stand-in for the video player SDK's RelatedItemEvent (the player SDK is not served); written from its callers:
// RelatedFeedController sends it with the next related item, the playlist view model reads the item.
package com.longtailvideo.jwplayer.related.events;

import com.jwplayer.pub.api.media.playlists.PlaylistItem;

public final class RelatedItemEvent {
  public final PlaylistItem item;

  public RelatedItemEvent(PlaylistItem item) {
    this.item = item;
  }
}
