// Stand-in for the video player SDK's VisibilityToggle (the player SDK is not served); written from its callers.
package com.jwplayer.ui;

public interface VisibilityToggle {
  void setVisible(boolean visible);
}
