// Stand-in for the video player SDK's PauseListener (the player SDK is not served); written from its callers: an observer that
// LifecycleEventDispatcher calls on ON_PAUSE.
package com.jwplayer.lifecycle;

public interface PauseListener {
  void onPause();
}
