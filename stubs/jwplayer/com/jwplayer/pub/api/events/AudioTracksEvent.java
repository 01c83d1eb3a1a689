// Stand-in for the video player SDK's AudioTracksEvent (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import java.util.List;

public class AudioTracksEvent extends Event {
  public final List b;
  public final int c;

  public AudioTracksEvent(JWPlayer player, List audioTracks, int currentTrack) {
    super(player);
    this.b = audioTracks;
    this.c = currentTrack;
  }

  public List getAudioTracks() {
    return b;
  }

  public int getCurrentTrack() {
    return c;
  }
}
