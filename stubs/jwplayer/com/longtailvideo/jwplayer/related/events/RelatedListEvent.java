// Stand-in for the video player SDK's RelatedListEvent (the player SDK is not served); written from its callers:
// RelatedFeedController sends it with the loaded related items, the playlist view model reads them.
package com.longtailvideo.jwplayer.related.events;

import java.util.List;

public final class RelatedListEvent {
  public final List items;

  public RelatedListEvent(List items) {
    this.items = items;
  }
}
