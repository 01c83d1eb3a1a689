// Stand-in for the video player SDK's CueMarker (the player SDK is not served); written from its callers: a cue
// on the seek bar with begin (a), end (b), text (c) and cue type (d), as the callers write them to the player.
package com.jwplayer.pub.api.media.markers;

public class CueMarker {
  public final String a;
  public final String b;
  public final String c;
  public final String d;

  public CueMarker(String begin, String end, String text, String cueType) {
    this.a = begin;
    this.b = end;
    this.c = text;
    this.d = cueType;
  }
}
