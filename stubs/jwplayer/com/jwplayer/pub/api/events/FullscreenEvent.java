// Stand-in for the video player SDK's FullscreenEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class FullscreenEvent extends Event {
  public final boolean b;

  public FullscreenEvent(JWPlayer player, boolean fullscreen) {
    super(player);
    this.b = fullscreen;
  }

  public boolean getFullscreen() {
    return b;
  }
}
