// Stand-in for the video player SDK's AudioTrackChangedEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AudioTrackChangedEvent extends Event {
  public final int b;

  public AudioTrackChangedEvent(JWPlayer player, int currentTrack) {
    super(player);
    this.b = currentTrack;
  }

  public int getCurrentTrack() {
    return b;
  }
}
