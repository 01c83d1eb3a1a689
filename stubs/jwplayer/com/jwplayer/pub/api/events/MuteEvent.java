// Stand-in for the video player SDK's MuteEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class MuteEvent extends Event {
  public final boolean b;

  public MuteEvent(JWPlayer player, boolean mute) {
    super(player);
    this.b = mute;
  }

  public boolean getMute() {
    return b;
  }
}
