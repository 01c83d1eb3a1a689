// Stand-in for the video player SDK's ControlsEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class ControlsEvent extends Event {
  public final boolean b;

  public ControlsEvent(JWPlayer player, boolean controls) {
    super(player);
    this.b = controls;
  }

  public boolean getControls() {
    return b;
  }
}
