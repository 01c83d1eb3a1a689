// Stand-in for the video player SDK's LifecycleAware (the player SDK is not served); written from its callers: an observer that
// LifecycleEventDispatcher calls on ON_DESTROY.
package com.jwplayer.lifecycle;

public interface LifecycleAware {
  void onDestroy();
}
