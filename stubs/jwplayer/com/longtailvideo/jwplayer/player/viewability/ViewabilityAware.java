// Stand-in for the video player SDK's ViewabilityAware (the player SDK is not served); written from its callers:
// ViewableEventDispatcher implements it.
package com.longtailvideo.jwplayer.player.viewability;

public interface ViewabilityAware {
  void setViewable(boolean viewable);
}
