// Stand-in for the video player SDK's AdCompleteEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.ads.AdClient;

public class AdCompleteEvent extends Event {
  public final AdClient b;

  public AdCompleteEvent(JWPlayer player, AdClient client) {
    super(player);
    this.b = client;
  }

  public AdClient getClient() {
    return b;
  }
}
