// Stand-in for the video player SDK's PlaybackRateChangedEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class PlaybackRateChangedEvent extends Event {
  public final double b;

  public PlaybackRateChangedEvent(JWPlayer player, double playbackRate) {
    super(player);
    this.b = playbackRate;
  }

  public double getPlaybackRate() {
    return b;
  }
}
