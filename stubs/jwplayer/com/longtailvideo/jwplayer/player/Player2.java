// Stand-in for the video player SDK's player interface (the player SDK is not served); written from its callers:
// the playback controller, the ad players, the position timer and the metadata tracker read position, duration,
// volume and tracks through it.
package com.longtailvideo.jwplayer.player;

import androidx.media3.common.Format;
import androidx.media3.common.Timeline;

import java.util.ArrayList;

public interface Player2 {
  long getCurrentPosition();

  long getPosition();

  long getDuration();

  long getBufferPosition();

  Timeline getTimeline();

  int getCurrentPeriodIndex();

  int getPlaybackState();

  boolean isPlaying();

  float getVolume();

  void setVolume(float volume);

  void setPlaybackRate(float rate);

  void setPlayWhenReady(boolean playWhenReady);

  ArrayList<Format> getFormats(int trackType);

  int getSelectedIndex(int trackType);

  void release();
}
