// Stand-in for the video player SDK's VolumeEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class VolumeEvent extends Event {
  public final int b;

  public VolumeEvent(JWPlayer player, int volume) {
    super(player);
    this.b = volume;
  }

  public int getVolume() {
    return b;
  }
}
