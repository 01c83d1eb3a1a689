/*
 * Event carrying the player that raised it and the new PlayerConfig, which is final and set once
 * in the constructor.
 */
package com.jwplayer.events.listeners;

import androidx.annotation.NonNull;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.Event;

public final class PlayerConfigEvent extends Event {
  /**
   * The new configuration
   */
  @NonNull
  public final PlayerConfig config;

  public PlayerConfigEvent(@NonNull JWPlayer player, @NonNull PlayerConfig config) {
    super(player);
    this.config = config;
  }
}
