// Stand-in for the video player SDK's BufferChangeEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class BufferChangeEvent extends Event {
  public final int b;
  public final double c;
  public final double d;

  public BufferChangeEvent(JWPlayer player, int bufferPercent, double position, double duration) {
    super(player);
    this.b = bufferPercent;
    this.c = position;
    this.d = duration;
  }

  public int getBufferPercent() {
    return b;
  }

  public double getPosition() {
    return c;
  }

  public double getDuration() {
    return d;
  }
}
