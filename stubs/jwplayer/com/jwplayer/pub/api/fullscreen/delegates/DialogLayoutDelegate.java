// Stand-in for the video player SDK's DialogLayoutDelegate (the player SDK is not served); written from its
// callers: the layout delegate used when the player view is in no list.
package com.jwplayer.pub.api.fullscreen.delegates;

import android.view.View;

import com.jwplayer.pub.api.fullscreen.FullscreenDialog;

public class DialogLayoutDelegate extends LayoutDelegate {
  public final FullscreenDialog dialog;

  public DialogLayoutDelegate(View playerView, FullscreenDialog dialog) {
    super(playerView);
    this.dialog = dialog;
  }
}
