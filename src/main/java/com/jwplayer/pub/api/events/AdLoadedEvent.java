package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

/**
 * Simple notification that the ad has been loaded
 */
public class AdLoadedEvent extends Event {
  /**
   * Carries nothing beyond the player passed to the Event base.
   */
  public AdLoadedEvent(JWPlayer player) {
    super(player);
  }
}
