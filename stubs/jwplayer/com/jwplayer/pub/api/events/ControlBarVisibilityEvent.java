// Stand-in for the video player SDK's ControlBarVisibilityEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class ControlBarVisibilityEvent extends Event {
  public final boolean b;

  public ControlBarVisibilityEvent(JWPlayer player, boolean visible) {
    super(player);
    this.b = visible;
  }

  public boolean isVisible() {
    return b;
  }
}
