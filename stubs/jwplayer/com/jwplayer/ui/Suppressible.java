// Stand-in for the video player SDK's Suppressible (the player SDK is not served); written from its callers.
package com.jwplayer.ui;

public interface Suppressible {
  void setSuppressed(boolean suppressed);
}
