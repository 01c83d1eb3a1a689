// Stand-in for the video player SDK's ExternalMetadata (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.media.playlists;

public class ExternalMetadata {
  public final int id;
  public final double startTime;
  public final double endTime;

  public ExternalMetadata(int id, double startTime, double endTime) {
    this.id = id;
    this.startTime = startTime;
    this.endTime = endTime;
  }
}
