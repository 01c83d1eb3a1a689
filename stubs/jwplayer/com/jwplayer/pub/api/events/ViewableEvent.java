// Stand-in for the video player SDK's ViewableEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class ViewableEvent extends Event {
  public final boolean b;

  public ViewableEvent(JWPlayer player, boolean viewable) {
    super(player);
    this.b = viewable;
  }

  public boolean getViewable() {
    return b;
  }
}
