// Stand-in for the video player SDK's LifecycleEvent (the player SDK is not served); written from its callers:
// the host lifecycle events that LifecycleEventDispatcher observers register for.
package com.jwplayer.lifecycle;

public enum LifecycleEvent {
  ON_CREATE,
  ON_START,
  ON_RESUME,
  ON_PAUSE,
  ON_STOP,
  ON_DESTROY
}
