// Stand-in for the video player SDK's MetaEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.meta.Metadata;

public class MetaEvent extends Event {
  public final Metadata b;

  public MetaEvent(JWPlayer player, Metadata metadata) {
    super(player);
    this.b = metadata;
  }

  public Metadata getMetadata() {
    return b;
  }
}
