// Stand-in for the video player SDK's ListViewLayoutDelegate (the player SDK is not served); written from its
// callers: the layout delegate used when the player view sits in a ListView.
package com.jwplayer.pub.api.fullscreen.delegates;

import android.view.View;

import com.jwplayer.pub.api.fullscreen.FullscreenDialog;

public class ListViewLayoutDelegate extends DialogLayoutDelegate {
  public ListViewLayoutDelegate(View playerView, FullscreenDialog dialog) {
    super(playerView, dialog);
  }
}
