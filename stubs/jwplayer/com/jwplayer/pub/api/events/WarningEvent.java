// Stand-in for the video player SDK's WarningEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class WarningEvent extends Event {
  public final String b;
  public final int c;

  public WarningEvent(JWPlayer player, String message, int code) {
    super(player);
    this.b = message;
    this.c = code;
  }

  public String getMessage() {
    return b;
  }

  public int getCode() {
    return c;
  }
}
