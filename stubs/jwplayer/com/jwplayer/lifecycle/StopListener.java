// Stand-in for the video player SDK's StopListener (the player SDK is not served); written from its callers: an observer that
// LifecycleEventDispatcher calls on ON_RESUME.
package com.jwplayer.lifecycle;

public interface StopListener {
  void onResume();
}
