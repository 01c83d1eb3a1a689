// Stand-in for the video player SDK's BufferEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;

public class BufferEvent extends Event {
  public final BufferReason b;

  public BufferEvent(JWPlayer player, BufferReason bufferReason) {
    super(player);
    this.b = bufferReason;
  }

  public BufferReason getBufferReason() {
    return b;
  }
}
