// Stand-in for the video player SDK's PlaylistItem (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.media.playlists;

public class PlaylistItem {
  public final String title;
  public final String file;
  public final String thumbnailPath;
  public final double startTime;
  public final int duration;

  public PlaylistItem(Builder builder) {
    title = builder.title;
    file = builder.file;
    thumbnailPath = builder.thumbnailPath;
    startTime = builder.startTime;
    duration = builder.duration;
  }

  public static class Builder {
    public String title;
    public String file;
    public String thumbnailPath;
    public double startTime;
    public int duration;
  }
}
