// Stand-in for the video player SDK's OnPauseListener (the player SDK is not served); written from its callers: an observer that
// LifecycleEventDispatcher calls on ON_PAUSE.
package com.jwplayer.lifecycle;

public interface OnPauseListener {
  void onPause();
}
