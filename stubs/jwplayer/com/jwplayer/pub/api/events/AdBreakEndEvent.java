// Stand-in for the video player SDK's AdBreakEndEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.ads.AdClient;

public class AdBreakEndEvent extends Event {
  public final AdClient b;

  public AdBreakEndEvent(JWPlayer player, AdClient client) {
    super(player);
    this.b = client;
  }

  public AdClient getClient() {
    return b;
  }
}
