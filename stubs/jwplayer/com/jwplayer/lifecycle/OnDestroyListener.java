// Stand-in for the video player SDK's OnDestroyListener (the player SDK is not served); written from its callers: an observer that
// LifecycleEventDispatcher calls on ON_DESTROY.
package com.jwplayer.lifecycle;

public interface OnDestroyListener {
  void onDestroy();
}
