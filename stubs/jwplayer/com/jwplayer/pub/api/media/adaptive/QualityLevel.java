// Stand-in for the video player SDK's QualityLevel (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.media.adaptive;

public class QualityLevel {
  public final int bitrate;
  public final int height;
  public final int width;
  public final int index;
  public final int playlistPosition;
  public final String label;

  public QualityLevel(Builder builder) {
    bitrate = builder.bitrate;
    height = builder.height;
    width = builder.width;
    index = builder.index;
    playlistPosition = builder.playlistPosition;
    label = builder.label;
  }

  public String getLabel() {
    return label;
  }

  public static class Builder {
    public int bitrate;
    public int height;
    public int width;
    public int index;
    public int playlistPosition;
    public String label;

    public Builder() {
    }

    public Builder(QualityLevel level) {
      bitrate = level.bitrate;
      height = level.height;
      width = level.width;
      index = level.index;
      playlistPosition = level.playlistPosition;
      label = level.label;
    }
  }
}
