// Stand-in for the video player SDK's VttCue (the player SDK is not served); written from its callers: one
// cue of a WebVTT track (text, start and end in whole seconds), ordered by its start.
package com.jwplayer.pub.ui.models;

public class VttCue implements Comparable<VttCue> {
  public final String text;
  public final long startTime;
  public final long endTime;

  public VttCue(String text, long startTime, long endTime) {
    this.text = text;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  @Override
  public int compareTo(VttCue other) {
    return Long.compare(startTime, other.startTime);
  }
}
