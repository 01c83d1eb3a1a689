// Stand-in for the video player SDK's CastEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class CastEvent extends Event {
  public final boolean b;
  public final String c;

  public CastEvent(JWPlayer player, boolean active, String deviceName) {
    super(player);
    this.b = active;
    this.c = deviceName;
  }

  public boolean isActive() {
    return b;
  }

  public String getDeviceName() {
    return c;
  }
}
