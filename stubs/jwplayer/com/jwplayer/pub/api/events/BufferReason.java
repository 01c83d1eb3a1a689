// Stand-in for the video player SDK's BufferReason (the player SDK is not served); written from its callers.
package com.jwplayer.pub.api.events;

public enum BufferReason {
  LOADING
}
