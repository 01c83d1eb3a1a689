// Stand-in for the video player SDK's ad tag load listener (the player SDK is not served); written from its
// callers: the ad tag loader reports whether ads are active once its load is complete.
package com.jwplayer.ads;

public interface AdEventListener {
  void setActive(boolean active);
}
