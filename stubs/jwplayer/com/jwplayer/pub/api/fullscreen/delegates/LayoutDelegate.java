// Stand-in for the video player SDK's fullscreen LayoutDelegate (the player SDK is not served); written from its
// callers: the base of the delegates that move the player view for fullscreen.
package com.jwplayer.pub.api.fullscreen.delegates;

import android.view.View;

public class LayoutDelegate {
  public final View playerView;

  public LayoutDelegate(View playerView) {
    this.playerView = playerView;
  }
}
