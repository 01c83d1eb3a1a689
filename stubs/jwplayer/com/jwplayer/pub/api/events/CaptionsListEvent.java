// Stand-in for the video player SDK's CaptionsListEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import java.util.List;

public class CaptionsListEvent extends Event {
  public final List b;
  public final int c;

  public CaptionsListEvent(JWPlayer player, List captions, int currentTrack) {
    super(player);
    this.b = captions;
    this.c = currentTrack;
  }

  public List getCaptions() {
    return b;
  }

  public int getCurrentTrack() {
    return c;
  }
}
