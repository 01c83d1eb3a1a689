// Stand-in for the video player SDK's LifecycleCallbacks (the player SDK is not served); written from its callers: RequestQueueLifecycle implements it
// and LifecycleEventDispatcher calls it when the app goes to the background (ON_STOP).
package com.jwplayer.lifecycle;

public interface LifecycleCallbacks {
  void onBackground();
}
