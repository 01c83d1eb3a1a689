// Stand-in for the video player SDK's MetadataCue (the player SDK is not served); written from its callers: the cue
// manager sends the cues whose start lies in the newly buffered range.
package com.jwplayer.pub.api.media.meta;

public abstract class MetadataCue {
  public double start;

  public double getStart() {
    return start;
  }
}
