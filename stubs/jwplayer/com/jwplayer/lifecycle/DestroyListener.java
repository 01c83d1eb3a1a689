// Stand-in for the video player SDK's DestroyListener (the player SDK is not served); written from its callers: an observer that
// LifecycleEventDispatcher calls on ON_STOP.
package com.jwplayer.lifecycle;

public interface DestroyListener {
  void onStop();
}
