// Stand-in for the video player SDK's AdScheduleEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class AdScheduleEvent extends Event {
  public AdScheduleEvent(JWPlayer player) {
    super(player);
  }
}
