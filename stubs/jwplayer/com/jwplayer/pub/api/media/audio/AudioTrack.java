// Stand-in for the video player SDK's AudioTrack (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.media.audio;

public class AudioTrack {
  public final String a;
  public final String b;
  public final String c;
  public final boolean d;
  public final boolean e;

  public AudioTrack(boolean defaultTrack, boolean autoSelect, String name, String language, String groupId) {
    this.d = defaultTrack;
    this.e = autoSelect;
    this.a = name;
    this.b = language;
    this.c = groupId;
  }
}
