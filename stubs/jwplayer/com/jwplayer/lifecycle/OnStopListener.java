// Stand-in for the video player SDK's OnStopListener (the player SDK is not served); written from its callers: an observer that
// LifecycleEventDispatcher calls on ON_STOP.
package com.jwplayer.lifecycle;

public interface OnStopListener {
  void onStop();
}
