// Stand-in for the video player SDK's AdPlayingListener (the player SDK is not served); written from its callers.
package com.jwplayer.ui;

public interface AdPlayingListener {
  void onAdPlaying(boolean adPlaying);
}
