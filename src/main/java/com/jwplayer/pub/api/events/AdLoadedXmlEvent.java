/*
 * Event carrying only the player reference passed to Event's constructor.
 */
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AdLoadedXmlEvent extends Event {
  public AdLoadedXmlEvent(JWPlayer player) {
    super(player);
  }
}
