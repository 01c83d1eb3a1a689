// Stand-in for the video player SDK's MetadataCueParsedEvent (the player SDK is not served); written from its
// callers: the cue manager sends it with each parsed cue.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.meta.MetadataCue;

public class MetadataCueParsedEvent extends Event {
  public final MetadataCue cue;

  public MetadataCueParsedEvent(JWPlayer player, MetadataCue cue) {
    super(player);
    this.cue = cue;
  }
}
