// Stand-in for the video player SDK's SeekRangeEvent (the player SDK is not served); written from its callers:
// the seekable range that the SEEK_RANGE listeners get.
package com.jwplayer.events.listeners;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.ui.models.SeekRange;

public class SeekRangeEvent extends Event {
  public final SeekRange b;

  public SeekRangeEvent(JWPlayer player, SeekRange seekRange) {
    super(player);
    this.b = seekRange;
  }

  public SeekRange getSeekRange() {
    return b;
  }
}
